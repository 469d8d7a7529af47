/*
 * Shows the signed-in user's horoscope entries in a grid and links to a screen for sending new
 * ones. onCreateView reads the user id and name from default shared preferences, binds the views,
 * and starts an asynchronous horoscope request keyed by that id. The request callback copies each
 * horoscope string into imagesListval and sets a grid adapter built from the returned list. The
 * add link replaces this screen with SendhoroscopesFragment.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.HoroscopeAdapterGridView;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.Horoscopesmain;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HoroscopeaddviewFragment extends Fragment {

    private static final int REQUEST_MEDIA = 100;
    private GridView _gvImages;
    private TextView _tvAddImages;
    private HoroscopeAdapterGridView adapter;
    private SharedPreferences prefs;
    private String userId;
    private String imagepath;
    private String username;
    ArrayList<String> imagepathList = new ArrayList<>();
    ArrayList<Uri> imagesList = new ArrayList<>();
    /**
     * Holds the horoscope strings from the reply, in reply order; it is created anew in each
     * onCreateView, so a recreated view starts with an empty list.
     */
    ArrayList<String> imagesListval;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_horoscope_selection, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Either value is null when its key was never stored, and userId is passed to the request
        // as it is.
        userId = prefs.getString("userid", null);
        username = prefs.getString("name", null);
        imagesListval = new ArrayList<>();
        // Must run before getHoroscopes and the click listener below, since both use the view
        // fields it sets.
        Initialize_components(root);
        Setup_listeners();
        getHoroscopes();
        _tvAddImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts SendhoroscopesFragment into fl_container and records the transaction on the
                // back stack, so Back returns to this grid.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, new SendhoroscopesFragment())
                        .addToBackStack("")
                        .commit();
            }
        });
        return root;
    }

    private void getHoroscopes() {

        // Shown before the request and dismissed first in both callbacks, so it closes on success,
        // error reply and network failure alike.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading");
        dialog.show();
        // A new OkHttp client and Retrofit instance are built on every call, with Gson turning the
        // JSON body into Horoscopesmain.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterface request = retrofit.create(RetrofitInterface.class);
        Call<Horoscopesmain> call = request.horoscope_view(userId);
        // enqueue sends the request in the background, and on Android Retrofit delivers both
        // callbacks on the main thread, so they may touch views directly.
        call.enqueue(new Callback<Horoscopesmain>() {
            @Override
            public void onResponse(Call<Horoscopesmain> call, Response<Horoscopesmain> response) {
                dialog.dismiss();
                // A non-2xx reply only closes the dialog; no message is shown.
                if (response.isSuccessful()) {
                    // A null or empty list leaves the grid empty.
                    if (response.body().getHoroscopes() != null && !response.body().getHoroscopes().isEmpty()) {
                        if (response.body().getHoroscopes().get(0) != null) {
                            // Only the first entry's text decides: if it is empty, no entry is
                            // added and no adapter is set, even when later entries have text; if
                            // it has text, every entry is added as is.
                            if (response.body().getHoroscopes().get(0).getHoroscope().length() > 0) {
                                for (int i = 0; i < response.body().getHoroscopes().size(); i++) {
                                    imagesListval.add(response.body().getHoroscopes().get(i).getHoroscope());
                                }
                                // The adapter is given the full horoscope list from the body, not
                                // imagesListval.
                                adapter = new HoroscopeAdapterGridView(getActivity(), response.body().getHoroscopes());
                                _gvImages.setAdapter(adapter);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<Horoscopesmain> call, Throwable t) {
                dialog.dismiss();
                // A toast needs a context, so it is shown only while the fragment is still
                // attached.
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Initialize_components(View view) {
        _gvImages = view.findViewById(R.id.gvImages);
        _tvAddImages = view.findViewById(R.id.tvAddImages);
    }

    private void Setup_listeners() {

    }
}
