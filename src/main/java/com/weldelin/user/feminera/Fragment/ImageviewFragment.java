/*
 * Shows the signed-in user's photos: a grid of all returned photos, the first one in a round image
 * view, and the stored name and id as labels. onCreateView reads the id and name from default
 * shared preferences, binds the views and starts getPhotos. Its callback fills the grid, saves the
 * first photo under "photo" in preferences and keeps the first entry's password value. The add
 * link passes that value on to AddimagesFragment.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Adapter.ImageAdapterGridView;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.PhotosMain;
import com.weldelin.user.feminera.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageviewFragment extends Fragment {

    private static final int REQUEST_MEDIA = 100;
    private GridView _gvImages;
    private TextView _tvAddImages;
    private ImageAdapterGridView adapter;
    private TextView _tvUserid;
    private TextView _name;
    private ImageView _pro_pic;
    private SharedPreferences prefs;
    private String userId;
    private String imagepath;
    private String username;
    ArrayList<String> imagepathList = new ArrayList<>();
    ArrayList<Uri> imagesList = new ArrayList<>();
    /**
     * Round view that receives the first photo once the reply arrives.
     */
    private CircleImageView image;
    ArrayList<String> imagesListval;
    /**
     * Starts as an empty string and changes only after a successful reply, so a tap on the add
     * link before then passes "".
     */
    private String passwordval = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_selection, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        username = prefs.getString("name", null);
        imagesListval = new ArrayList<>();
        // Must run before getPhotos and the listener below, which use the views it looks up; it
        // also writes the name and id into their labels.
        Initialize_components(root);
        Setup_listeners();
        getPhotos();
        _tvAddImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment f = new AddimagesFragment();
                Bundle bundle = new Bundle();
                // Passes the first photo's password value to the next screen under the key
                // passwordval.
                bundle.putString("passwordval", passwordval);
                f.setArguments(bundle);
                getFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, f)
                        .addToBackStack("")
                        .commit();
            }
        });
        return root;
    }

    private void getPhotos() {

        // Dismissed first in both callbacks, so it closes whatever the outcome.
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
        // Uses the stored user id; a null id from preferences is sent as it is.
        Call<PhotosMain> call = request.viewImageFile(userId);
        call.enqueue(new Callback<PhotosMain>() {
            @Override
            public void onResponse(Call<PhotosMain> call, Response<PhotosMain> response) {
                dialog.dismiss();
                // A non-2xx reply only closes the dialog, with no message.
                if (response.isSuccessful()) {
                    // Photos are shown only when the first entry carries no status text
                    if ((response.body().getPhotos().get(0).getStatus() != null) && (response.body().getPhotos().get(0).getStatus().length() > 0)){

                    } else {
                        // Copies every photo string into imagesListval in reply order, whether or
                        // not the fragment is still visible.
                        for (int i = 0; i < response.body().getPhotos().size(); i++) {
                            imagesListval.add(response.body().getPhotos().get(i).getPhoto());
                        }
                        // The image load, the preference write and the passwordval update all need
                        // the fragment attached and shown; otherwise only the grid below is
                        // filled.
                        if (getActivity() != null && isVisible()) {
                            Glide.with(getActivity())
                                    .load(response.body().getPhotos().get(0).getPhoto())
                                    .override(100, 100)
                                    .into(image);
                            // commit() writes to storage synchronously, so the saved photo is in
                            // place before this callback returns.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("photo", response.body().getPhotos().get(0).getPhoto());
                            editor.commit();
                            // passwordval is taken from the first entry only.
                            passwordval = response.body().getPhotos().get(0).getPassword();
                        }
                        // Built from the full photo list even when the visibility check above
                        // failed.
                        adapter = new ImageAdapterGridView(getActivity(), response.body().getPhotos());
                        _gvImages.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<PhotosMain> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Initialize_components(View view) {
        _gvImages = view.findViewById(R.id.gvImages);
        _pro_pic = view.findViewById(R.id.pro_pic);
        _name = view.findViewById(R.id.name);
        _tvUserid = view.findViewById(R.id.tvUserid);
        _tvAddImages = view.findViewById(R.id.tvAddImages);
        image = view.findViewById(R.id.image);
        // Labels show the values read in onCreateView; a null value leaves a label empty.
        _name.setText(username);
        _tvUserid.setText(userId);
    }

    private void Setup_listeners() {

    }

}
