/*
 * Pages through the photo album of the member whose matrimonialId arrives in the fragment
 * arguments. onCreateView builds the Retrofit client and enqueues the photo request itself. The
 * callback sets an ImagePagerAdapter, built from the whole response, on the ViewPager. It shows no
 * progress dialog, only a toast when the request fails or returns no photos.
 */
package com.weldelin.user.feminera.Fragment;

import android.content.SharedPreferences;
import com.weldelin.user.feminera.Utils.Constants;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.ImagePagerAdapter;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.PhotosMain;
import com.weldelin.user.feminera.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageAlbumFragment extends Fragment {

    ImagePagerAdapter imagePagerAdapter;
    private String matrId;
    private String userId;
    private SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_album, container, false);
        // A local variable that the callback below captures, which Java allows because it is never
        // reassigned.
        ViewPager viewPager = root.findViewById(R.id.viewPager);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        if (getArguments() != null){
            matrId = getArguments().getString("matrimonialId", null);
        }
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        RetrofitInterface request = retrofit.create(RetrofitInterface.class);
        // Without arguments matrId stays null, and the request still goes out.
        Call<PhotosMain> call = request.viewImageFile(matrId);
        call.enqueue(new Callback<PhotosMain>() {
            @Override
            public void onResponse(Call<PhotosMain> call, Response<PhotosMain> response) {
                // An unsuccessful reply, a null photo list and an empty one all end in the error
                // toast; the isSuccessful check comes first, so the body is only read on a 2xx
                // reply.
                if (response.isSuccessful() && response.body().getPhotos() != null && !response.body().getPhotos().isEmpty()){
                    // Photos are shown only when the first entry carries no status text
                    if ((response.body().getPhotos().get(0).getStatus() != null) && (response.body().getPhotos().get(0).getStatus().length() > 0)){

                    } else {
                        // A reply that arrives after the fragment is detached or hidden leaves the
                        // pager unchanged.
                        if (getActivity() != null && isVisible()) {
                            // The adapter receives the whole Response, not only the photo list.
                            imagePagerAdapter = new ImagePagerAdapter(getActivity(), response);
                            viewPager.setAdapter(imagePagerAdapter);
                        }
                    }
                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<PhotosMain> call, Throwable t) {
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }
}
