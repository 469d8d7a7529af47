/*
 * A fragment for changing the password, built on three text fields and a save button. When save is
 * tapped, Valid checks the fields on the device first. Only when every check passes does the
 * fragment show a progress dialog and send the stored user id, the old password and the new
 * password through Retrofit. Either callback closes the dialog. A successful reply shows the
 * server's message as a toast, and if its status is true the fragment is also popped off the back
 * stack. The confirm field is only used in the local check and is never sent.
 */
package com.weldelin.user.feminera;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Settings extends Fragment implements View.OnClickListener {

    private EditText oldpassswd, newpassswrd, confrmpassswrd;
    private Button save;
    private SharedPreferences prefs;
    private String  userId;
    private ProgressDialog dialog;

    public Settings() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_settings, container, false);

        // The user id is read once, when the view is created. It is null if preferences hold no
        // "userid" entry.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        // This must run before save.setOnClickListener, because it is the step that assigns the
        // save field. Calling it later would leave save null when the listener is attached.
        Initialize_components(view);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Valid()) {




                    // A new dialog is created for each request and stored in the field, so the
                    // callbacks can dismiss it.
                    dialog = new ProgressDialog(getActivity());
                    dialog.setMessage("Loading");
                    dialog.show();

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Constants.BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(builder.build())
                            .build();

                    RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);

                    // The field text is read when the button is tapped, so any edits made after
                    // validation up to this point are included. The confirm password is not part
                    // of the request.
                    Call<InterestSendResponse> call = retrofitInterface.passwordchange(userId, oldpassswd.getText().toString(), newpassswrd.getText().toString());

                    call.enqueue(new Callback<InterestSendResponse>() {
                        @Override
                        public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                            // The dialog is dismissed before anything else is checked, so it
                            // closes for every reply, including non-2xx responses, which show no
                            // toast.
                            dialog.dismiss();
                            if (response.isSuccessful()) {

                                if (response.body().getStatus()) {

                                    // The reply can arrive after the fragment has been detached or
                                    // hidden. A null activity or a non-visible fragment skips the
                                    // toast instead of using a missing context.
                                    if (getActivity() != null) {
                                        if (isVisible()) {
                                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    // popBackStackImmediate throws IllegalStateException once the
                                    // state has been saved, for example when the app went to the
                                    // background while waiting. It also needs the fragment to
                                    // still be added, so the pop only runs when both conditions
                                    // hold.
                                    if (isAdded() && !isStateSaved()) getFragmentManager().popBackStackImmediate();

                                } else {

                                    if (getActivity() != null) {
                                        if (isVisible()) {
                                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                            dialog.dismiss();
                        }
                    });
                }
            }

        });
        return view;
    }
    private void Initialize_components(View view){
        oldpassswd=(EditText) view.findViewById(R.id.old_password);
        newpassswrd=(EditText) view.findViewById(R.id.new_password);
        confrmpassswrd=(EditText) view.findViewById(R.id.confirm_password);
        save=(Button) view.findViewById(R.id.save);


    }
    /**
     * Checks run in order and stop at the first failure, so only that field gets an error. For
     * example, if old is "a", new is "abc" and confirm is "abd", the first three checks pass and
     * the last one flags confirm and returns false. A single space counts as filled in, because
     * its length is 1. The method returns true only when all three fields are non-empty and new
     * equals confirm exactly.
     */
    private boolean Valid() {
        if(oldpassswd.getText().toString().length()==0){
            oldpassswd.setError("Please Enter Old Password");
        }
        else if(newpassswrd.getText().toString().length()==0){
            newpassswrd.setError("Please Enter New Password");
        }
        else if(confrmpassswrd.getText().toString().length()==0){
            confrmpassswrd.setError("Please Enter Confirm Password ");
        }

        else if(!newpassswrd.getText().toString().equals(confrmpassswrd.getText().toString())){
            confrmpassswrd.setError("Password Missmatch");
        }
        else{
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View view) {

    }

}
