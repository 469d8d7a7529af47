/*
 * Shows a photo-privacy form. On creation it reads the stored user id from the default shared
 * preferences, then fetches the user's photo record in the background to preselect a radio option
 * and prefill the password field. The radio group shows or hides the password field, and the
 * submit handler checks the selection before posting it with photoprivacy. Each request builds its
 * own Retrofit client against Constants.BASE_URL, and its callback runs on the main thread.
 * getPhotos must run after the view fields are assigned in onCreateView, because its callback
 * writes to those widgets.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;
import com.weldelin.user.feminera.Pojo.PhotosMain;
import com.weldelin.user.feminera.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class privacysettingFragment extends Fragment {

        /**
         * The two buttons of the rgPhoto group. photoprivacy turns whichever one is checked into
         * the visibility value sent to the server, and getPhotos checks one of them from the
         * loaded password.
         */
        RadioButton photo_visible_toall,not_photo_visible_toall;
        RadioButton phone_visible_toall,not_phone_visible_toall;
        EditText password,password2;
        private TextView btnSubmit;
        private RadioGroup rgPhoto;
        private SharedPreferences prefs;
        /**
         * userid is read from preferences in onCreateView and is null when no value is stored.
         * passwordval keeps the password last loaded by getPhotos.
         */
        private String userid,passwordval="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_privacy_settings, container, false);

        photo_visible_toall=(RadioButton)rootView.findViewById(R.id.photo_visible_toall);
        not_photo_visible_toall=(RadioButton)rootView.findViewById(R.id.not_photo_visible_toall);
        password=(EditText)rootView.findViewById(R.id.password);
        phone_visible_toall=(RadioButton)rootView.findViewById(R.id.phone_visible_toall);
        not_phone_visible_toall=(RadioButton)rootView.findViewById(R.id.not_phone_visible_toall);
        password2=(EditText)rootView.findViewById(R.id.password2);
        btnSubmit=(TextView)rootView.findViewById(R.id.btnSubmit);
        rgPhoto=(RadioGroup)rootView.findViewById(R.id.rgPhoto);
        // Hides the password field when the visible-to-all button is chosen and shows it for any
        // other choice, so a password is only asked for on the restricted option.
        rgPhoto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(group.getCheckedRadioButtonId()==R.id.photo_visible_toall){
                    password.setVisibility(View.GONE);
                }else{
                    password.setVisibility(View.VISIBLE);
                }
            }
        });

        // getString returns null when the "userid" key is absent, and that null is passed
        // unchanged into both requests.
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        userid = prefs.getString("userid", null);

        // The load is asynchronous, so the form appears first and the callback fills in the radio
        // button and password field when the reply arrives.
        getPhotos();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RadioGroup reports -1 when no button in the group is checked.
                if(rgPhoto.getCheckedRadioButtonId()==-1){
                    Toast.makeText(getActivity(), "Please select visibility option",
                            Toast.LENGTH_SHORT).show();
                }
                else if(rgPhoto.getCheckedRadioButtonId()==R.id.not_photo_visible_toall&&password.getText().toString().length()==0){
                    password.setError("Please enter password");
                }
                else{
                    photoprivacy();
                }
            }
        });
        return rootView;
    }
    /**
     * Maps the checked button to visibility "0" for photo_visible_toall or "1" for
     * not_photo_visible_toall, or leaves it empty if neither is checked. It then posts that value
     * with userid and the password text. A progress dialog covers the request and is dismissed in
     * both callbacks.
     */
    private void photoprivacy() {
        String visibility="";
        if(photo_visible_toall.isChecked()){
            visibility="0";
        }else if(not_photo_visible_toall.isChecked()){
            visibility="1";
        }
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("please wait");
        progressDialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Connect and write time out after 10 seconds and reads after 30. getPhotos builds its
        // client without these settings, so it uses OkHttp's defaults.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        // Retrofit generates the implementation from the interface's annotations, so privacy_photo
        // becomes a form-encoded POST to privacy_photo.aspx.
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        Call<InterestSendResponse> responseBodyCall = api.privacy_photo(userid, visibility,password.getText().toString());
        System.out.println("userid"+userid+" visibility"+visibility);
        responseBodyCall.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                progressDialog.dismiss();
                // A non-2xx reply only closes the dialog and shows no message.
                if (response.isSuccessful()) {

                    if(response.body().getStatus()){
                        // The reply can arrive after the user has left the screen, so the toast is
                        // only shown while the fragment is attached and visible.
                        if (getActivity() != null && isVisible()) {
                            Toast.makeText(getActivity(), "Privacy Added Successfully", Toast.LENGTH_SHORT).show();
                        }
                        // On success this fragment is popped off the back stack, which returns the
                        // user to the previous screen.
                        getFragmentManager().popBackStackImmediate();

                    } else {
                        if (getActivity() != null && isVisible()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Network and conversion errors land here. The form stays open so the user can
                // submit again.
                Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }
    /**
     * Loads the photo record and uses the first photo's password to set the form. A non-empty
     * password checks the restricted button and shows it in the field. Otherwise visible-to-all is
     * checked, and the field is cleared and hidden.
     */
    private void getPhotos() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        Call<PhotosMain> responseBodyCall = api.viewImageFile(userid);
        responseBodyCall.enqueue(new Callback<PhotosMain>() {
            @Override
            public void onResponse(Call<PhotosMain> call, Response<PhotosMain> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The form is only filled when the first photo's status is null or empty. Any
                    // other status leaves the controls as the layout created them.
                    if(response.body().getPhotos().get(0).getStatus()==null ||response.body().getPhotos().get(0).getStatus().length()<=0)
                    {
                        // Skips the update if the reply arrives after the fragment has been
                        // detached from its activity.
                        if (getActivity() != null) {
                            passwordval =response.body().getPhotos().get(0).getPassword();
                            password.setText(passwordval);
                            if (passwordval!= null&&passwordval!=""&&passwordval.length() > 0) {

                                // Checking a button also fires the rgPhoto listener, which sets
                                // the same field visibility again.
                                not_photo_visible_toall.setChecked(true);
                                password.setVisibility(View.VISIBLE);
                                password.setText(passwordval);
                            } else {
                                photo_visible_toall.setChecked(true);
                                password.setVisibility(View.GONE);
                                password.setText("");
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<PhotosMain> call, Throwable t) {
            }
        });
    }
}
