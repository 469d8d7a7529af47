/*
 * Validates the two fields, sends them through RetrofitInterface.userLogin on a newly built
 * Retrofit client, and waits for the reply. On a reply whose status is true, it writes the user's
 * id and contact and location fields to the default SharedPreferences and then replaces itself
 * with MainActivity. The progress dialog covers the whole request and is dismissed first in every
 * callback. The "userid" key written here is the one ProfileFragment and ProfilematchesFragment
 * later read.
 */
package com.weldelin.user.feminera.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.LoginResponse;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.Constants;
import com.weldelin.user.feminera.Utils.DialogsUtils;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The start screen: logs in through Login.aspx, stores what the other screens read and opens the
 * host; a link opens registration.
 */
public class Login extends AppCompatActivity {

    /**
     * Bound once in onCreate; login() reads both on every tap of the button.
     */
    private EditText _etUsername, _etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        _etUsername = (EditText) findViewById(R.id.etUsername);
        _etPassword = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tvRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, RegistrationFirst.class));
            }
        });
    }

    private void login() {
        // The user name is trimmed, so a name of only spaces fails the empty check and surrounding
        // spaces never reach the server; the password is sent exactly as typed.
        String username = _etUsername.getText().toString().trim();
        String password = _etPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Enter user name and password", Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept final so both callbacks can dismiss it once the request ends.
        final ProgressDialog dialog = DialogsUtils.showProgressDialog(this, "Please wait");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();
        // Retrofit on Android delivers these callbacks on the main thread, so the toasts and
        // startActivity below run there.
        retrofit.create(RetrofitInterface.class).userLogin(username, password).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dialog.dismiss();
                // A 2xx reply with status false falls to the message toast, while a non-2xx reply
                // only dismisses the dialog and shows nothing.
                if (response.isSuccessful() && response.body().getStatus()) {
                    LoginResponse body = response.body();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Login.this).edit();
                    editor.putString("userid", body.getUserid());
                    editor.putString("email", body.getEmail());
                    editor.putString("mobile", body.getMobile());
                    editor.putString("country", body.getCountry());
                    editor.putString("state", body.getState());
                    editor.putString("city", body.getCity());
                    // commit() writes synchronously, so the values are stored before MainActivity
                    // and its fragments start reading them.
                    editor.commit();
                    startActivity(new Intent(Login.this, MainActivity.class));
                    // Finishing here means Back from MainActivity leaves the app instead of
                    // returning to this form.
                    finish();
                } else if (response.isSuccessful()) {
                    Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dialog.dismiss();
                // Network errors and replies Gson cannot read both end here with the same generic
                // message.
                Toast.makeText(Login.this, "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
