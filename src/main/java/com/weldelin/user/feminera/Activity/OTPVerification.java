/*
 * Reads the account id from the launching intent and, on each tap, sends it with the typed code as
 * a multipart form to RetrofitInterfacetest.otpverification. On a 2xx reply the server's message
 * is always shown. Only a true status moves on to Login and closes this screen, so a rejected code
 * leaves the user here to try again.
 */
package com.weldelin.user.feminera.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.LoginResponse;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.Constants;
import com.weldelin.user.feminera.Utils.DialogsUtils;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Checks the code sent to a new account's mobile (extra "userId") through mobile_verification.aspx,
 * then goes to Login.
 */
public class OTPVerification extends AppCompatActivity {

    private EditText _etOtp;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Read once here, and every verify() call reuses it as the form's "id" field.
        userId = getIntent().getStringExtra("userId");
        _etOtp = (EditText) findViewById(R.id.etOtp);
        findViewById(R.id.btnVerify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
    }

    private void verify() {
        // Trimmed, so a code made only of spaces counts as empty and sends nothing.
        String otp = _etOtp.getText().toString().trim();
        if (otp.isEmpty()) {
            Toast.makeText(this, "Please enter the OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog dialog = DialogsUtils.showProgressDialog(this, "Please wait");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();
        // FORM sets the multipart/form-data type; the server gets two text parts, "id" and "otp".
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", userId)
                .addFormDataPart("otp", otp)
                .build();
        retrofit.create(RetrofitInterfacetest.class).otpverification(body).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dialog.dismiss();
                // A non-2xx reply only dismisses the dialog, with no toast.
                if (response.isSuccessful()) {
                    Toast.makeText(OTPVerification.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getStatus()) {
                        startActivity(new Intent(OTPVerification.this, Login.class));
                        // Finishing here means Back from Login does not return to the code screen.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(OTPVerification.this, "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
