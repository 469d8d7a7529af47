/*
 * Shows the first horoscope image of the member whose matrimonialId arrives in the fragment
 * arguments. onCreateView binds the views, hides the add area, reads the arguments and then calls
 * getHoroscopes. That method's callback loads the first horoscope string with Glide, or shows a
 * toast when there is none.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.Horoscopesmain;
import com.weldelin.user.feminera.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Horoscopeview extends Fragment {
    private ImageView ivHoroscope;
    private String userId;
    private String matrId;
    private SharedPreferences prefs;
    private LinearLayout llAddhoroscope;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout parameters are not resolved
        // against a container.
        View root = inflater.inflate(R.layout.fragment_horoscopeaddview, null);
        llAddhoroscope = root.findViewById(R.id.llAddhoroscope);
        ivHoroscope = root.findViewById(R.id.ivHoroscope);
        // Hides the add area so only the image is shown on this screen.
        llAddhoroscope.setVisibility(View.GONE);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        // Without arguments matrId stays null, and the request is still sent with that null id.
        if (getArguments() != null) {
            matrId = getArguments().getString("matrimonialId", null);
        }
        getHoroscopes();

        return root;
    }

    private void getHoroscopes() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading");
        dialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterface request = retrofit.create(RetrofitInterface.class);
        // Keyed by the matrimonial id from the arguments, not by the stored user id.
        Call<Horoscopesmain> call = request.horoscope_view(matrId);
        call.enqueue(new Callback<Horoscopesmain>() {
            @Override
            public void onResponse(Call<Horoscopesmain> call, Response<Horoscopesmain> response) {
                dialog.dismiss();
                // The user may have left the screen before the reply.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    // Each test guards the next: the list must be present and non-empty, and the
                    // first entry's text must be non-null and non-empty. When the fragment is
                    // attached but not visible, the test also fails, so the "No Horoscope Added"
                    // toast shows instead of the image.
                    if (getActivity() != null && isVisible() && response.body().getHoroscopes() != null && !response.body().getHoroscopes().isEmpty()
                            && (response.body().getHoroscopes().get(0).getHoroscope() != null)
                            && !response.body().getHoroscopes().get(0).getHoroscope().isEmpty()) {
                        // Only the first entry is displayed; its string is given to Glide as the
                        // image to load, scaled to 150 by 150 pixels.
                        Glide.with(getActivity())
                                .load(response.body().getHoroscopes().get(0).getHoroscope())
                                .override(150, 150)
                                .into(ivHoroscope);
                    } else {
                        // Also reached on a successful reply with an empty list or an empty first
                        // entry.
                        Toast.makeText(getActivity(), "No Horoscope Added", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Horoscopesmain> call, Throwable t) {
                dialog.dismiss();
                // A toast needs a context, so it is shown only while the fragment is attached.
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
