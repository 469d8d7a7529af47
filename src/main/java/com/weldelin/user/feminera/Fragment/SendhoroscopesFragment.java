/*
 * Lets the user pick images one at a time through a media picker, shows all picks so far in a
 * three-column grid, and uploads them as one multipart form along with the stored user id and a
 * password field. onActivityResult hands each picked item to addImages, which fills two parallel
 * lists. The adapter is rebuilt over those lists after every pick, and sendImages later reads the
 * file paths back from that adapter, so a send has files only after at least one pick. A reply
 * whose status is true pops this screen off the back stack. The upload call and the password value
 * come from protected methods, so a subclass can run the same flow against another endpoint.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.ImageViewDataAdapter;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;
import com.weldelin.user.feminera.R;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static android.app.Activity.RESULT_OK;

public class SendhoroscopesFragment extends Fragment implements View.OnClickListener{

   //widgets
    private ImageView _btnImages,_btnSend;
    private GridView _gvImages;
    private RecyclerView _grid_view;

    //adapter
    ImageViewDataAdapter adapter;

    /**
     * imagepathList and imagesList grow in step: each pick appends its file path to the first and
     * its Uri to the second, at the same index. Nothing here clears them, so picks pile up for the
     * life of the fragment.
     */
    ArrayList<String> imagepathList = new ArrayList<>();
    ArrayList<Uri> imagesList = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    /**
     * Request code that ties the picker's result back to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int REQUEST_MEDIA = 100;
    private String imagepath;
    private SharedPreferences prefs;
    private String userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_addimages, null);
        _btnImages = (ImageView) rootView.findViewById(R.id.btnImages);
        _grid_view = (RecyclerView) rootView.findViewById(R.id.grid_view);
        _btnSend = (ImageView) rootView.findViewById(R.id.btnSend);
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Read once per view creation and null if the key is absent; this value is sent as the
        // "id" form field.
        userId=prefs.getString("userid",null);
        setUplisteners();
        return rootView;
    }

    private void setUplisteners() {
        _btnImages.setOnClickListener(this);
        _btnSend.setOnClickListener(this);
    }

    private void fetchImages() {
        // Cropping is on with a free aspect ratio and multi-select is off, so each trip through
        // the picker normally adds one image.
        MediaPickerActivity.open(this, REQUEST_MEDIA, new MediaOptions.Builder().setIsCropped(true).setFixAspectRatio(false).canSelectMultiPhoto(false).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_MEDIA) {
            if (resultCode == RESULT_OK) {
                ArrayList<MediaItem> mediaItemSelected = MediaPickerActivity.getMediaItemSelected(data);
                if (mediaItemSelected != null) {

                    for (int i = 0; i < mediaItemSelected.size(); i++) {
                        MediaItem selectedImages = mediaItemSelected.get(i);
                        addImages(selectedImages);

                    }
                }
                // The adapter and layout manager are recreated on every result over the whole
                // list, so the grid shows every pick so far, three per row; for example, four
                // picks fill two rows. Nothing is rebuilt while no image has been picked.
                if (imagesList.size()>0){
                    adapter = new ImageViewDataAdapter(getActivity(), imagesList,imagepathList);
                    _grid_view.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    _grid_view.setAdapter(adapter);
                }



            }
        }
    }

    private void addImages(MediaItem selectedImages) {


            // The cropped file is used when the picker produced one; otherwise the original file's
            // path and Uri are stored. Both branches add to both lists, which keeps them aligned.
            if (selectedImages.getUriCropped() == null) {
                imagepath = selectedImages.getPathOrigin(getActivity());
                imagepathList.add(imagepath);
                imagesList.add(selectedImages.getUriOrigin());
            } else {
                imagepath = selectedImages.getPathCropped(getActivity());
                imagepathList.add(imagepath);
                imagesList.add(selectedImages.getUriCropped());
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnImages:
                // A fresh VmPolicy.Builder enables no checks, so this replaces the process-wide VM
                // policy with one that detects nothing before the picker opens.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                fetchImages();
                break;

            case R.id.btnSend:
                sendImages();
                break;
        }

    }

    private void sendImages() {
        // The guard tests imagesList, but the files sent come from images. The adapter is built
        // whenever imagesList is non-empty, so adapter is set by the time this branch runs.
        if(imagesList.size()>0){
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait");
            progressDialog.show();
            if (adapter!=null){
                // The paths sent are whatever the adapter returns here, not imagepathList
                // directly.
                images=adapter.getURLS();
            }
            // A new OkHttp client and Retrofit instance are built on every send.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
            RetrofitInterface api = retrofit.create(RetrofitInterface.class);
            MultipartBody.Builder body = new MultipartBody.Builder();
            body.setType(MultipartBody.FORM);
            body.addFormDataPart("id", userId);
            body.addFormDataPart("password", password());
            // Each path becomes its own "file[]" part named after the file, so two picks give two
            // parts under the same field name.
            for (int i = 0; i < images.size(); i++) {
                System.out.println("images....."+images.get(i));
                File file = new File(images.get(i));
                body.addFormDataPart("file[]", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            upload(api, body.build()).enqueue(new Callback<InterestSendResponse>() {
                @Override
                public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                    // Dismissed before the activity check so the dialog closes on every reply.
                    progressDialog.dismiss();
                    // The user may have left the screen before the reply.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        // The server's message is shown whatever the status is, but only a true
                        // status leaves the screen.
                        if (response.body().getStatus()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStackImmediate();
                        }else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else
                    {
                        // Non-2xx replies are only printed; the user sees no toast.
                        System.out.println("failure............"+response.errorBody());
                    }

                }

                @Override
                public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    // getActivity is null once the fragment is detached, and the toast is skipped
                    // then.
                    if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }else
            {
                Toast.makeText(getActivity(), "Please add images to upload", Toast.LENGTH_SHORT).show();
            }
    }

    /** The upload call; AddimagesFragment sends the same form to photo_add.aspx. */
    protected Call<InterestSendResponse> upload(RetrofitInterface api, MultipartBody body) {
        return api.horoscope_add(body);
    }

    /**
     * Supplies the "password" form field; a subclass can override it along with upload.
     */
    protected String password() {
        return "";
    }
}
