/*
 * Shows and saves a user's hobbies and interests as one free-text field. onCreateView reads the
 * user id from default shared preferences, binds the text field and save button, sets the click
 * listener, then enqueues a load that fills the field with the first stored hobby record. Save
 * refuses empty text; otherwise it posts the text and, when the reply's status is true, shows the
 * server message and pops the back stack.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Educations;
import com.weldelin.user.feminera.Pojo.Hobbie;
import com.weldelin.user.feminera.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HobbiesFragment extends Fragment implements View.OnClickListener {
    private EditText hobbies;
    private Button save;
    private SharedPreferences prefs;
    /**
     * Read from the "userid" preference. It is null when that preference is absent and is passed
     * unchanged to both requests.
     */
    private String userId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hobbies, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId=prefs.getString("userid",null);
        Initialize_components(view);
        Setup_Listeners();
        edit_hobbie();
        return view;
    }

    private void Setup_Listeners() {
        save.setOnClickListener(this);
    }

    private void Initialize_components(View view) {
        hobbies=view.findViewById(R.id.hobbies);
        save=view.findViewById(R.id.save);
    }
    @Override
    public void onClick(View v) {
        // Only the save button is handled; the missing break has no effect because save is the
        // last case.
        switch (v.getId()){
            case R.id.save:
                // Only a completely empty field is rejected, so text made only of spaces is
                // accepted and sent.
                if (hobbies.getText().toString().length()==0){
                    hobbies.setError("Please enter hobbies & interests");

                }
                else {
                    sendhobbies();
                }
        }
    }

    /**
     * Builds a fresh Retrofit client against Constants.BASE_URL and posts the user id with the
     * hobbies text. The reply is read as Educations for its status and message.
     */
    private void sendhobbies() {
        final ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading.");
        progressDialog.show();
        OkHttpClient.Builder okhttpclientbuilder= new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpclientbuilder.build());
        Retrofit retrofit = builder.build();
        RetrofitInterfacetest client = retrofit.create(RetrofitInterfacetest.class);
        Call<Educations> call = client.hobbies_add(userId,hobbies.getText().toString());
        call.enqueue(new Callback<Educations>() {
            @Override
            public void onResponse(Call<Educations> call, Response<Educations> response) {
                progressDialog.dismiss();
                // The user may have left the screen before the reply.
                if (getActivity() == null) return;
                // Status true shows the server message and leaves the screen by popping the back
                // stack; false shows the message and keeps the text for editing. A non-2xx reply
                // only closes the progress dialog, with no message.
                if (response.isSuccessful()){
                    if(response.body().getStatus()){
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        getFragmentManager().popBackStackImmediate();
                    }
                    else {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }

                }
                else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Educations> call, Throwable t) {
                progressDialog.dismiss();

            }
        });

    }
    /**
     * Loads the stored hobbies for userId once, at view creation, and writes the first record's
     * text into the field when the reply arrives.
     */
    private void edit_hobbie() {
        final ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("please wait");
        progressDialog.show();
        OkHttpClient.Builder okhttpclientbuilder = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpclientbuilder.build());
        Retrofit retrofit = builder.build();
        RetrofitInterface client = retrofit.create(RetrofitInterface.class);
        Call<Hobbie> call = client.hobbie(userId);
        call.enqueue(new Callback<Hobbie>() {
            @Override
            public void onResponse(Call<Hobbie> call, Response<Hobbie> response) {
                progressDialog.dismiss();
                if(response.isSuccessful() && !response.body().getHobby().isEmpty()) {
                    // Only the first hobby record is shown; an empty list or a failed response
                    // leaves the field empty.
                    hobbies.setText(response.body().getHobby().get(0).getHobbies());

                }
            }
            @Override
            public void onFailure(Call<Hobbie> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }
}
