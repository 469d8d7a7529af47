/*
 * Collects a subject and a description and sends them as a message to one profile. The sender id
 * comes from default shared preferences under "userid", and the target id from the "matrimonyId"
 * argument. The send button checks both fields and then calls sendMessage, which posts the message
 * through a Retrofit client built for that one request. A reply with a true status closes the
 * dialog. A reply with a false status keeps it open with the server's message, so the user can
 * edit the text and try again.
 */
package com.weldelin.user.feminera.Dialog;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;
import com.weldelin.user.feminera.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageDialog extends DialogFragment {
    public interestvalues interestVal;
    private TextView tvMessagesend;
    private SharedPreferences prefs;
    private EditText etHeading,etDescription;
    private String idVal,matrimonialId;
    public  static MessageDialog newInstance(){
        return new MessageDialog();
    }

    public void setOninterest(interestvalues interestval)
    {
        interestVal=interestval;
    }

    public interface  interestvalues
    {
        void onInterest(String value);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created; the style removes the title bar
        // and the theme fills the width.
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.DialogfillwidthStyle;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View Inflayout = inflater.inflate(R.layout.message_dialog, container, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal = prefs.getString("userid", null);

        tvMessagesend=Inflayout.findViewById(R.id.tvMessagesend);

        etHeading=Inflayout.findViewById(R.id.etHeading);
        etDescription=Inflayout.findViewById(R.id.etDescription);

        if (getArguments() != null) {
            matrimonialId = getArguments().getString("matrimonyId");
        }

        tvMessagesend.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject is checked first, so each tap marks at most one empty field. Text
                // made only of spaces has a non-zero length and passes.
                if (etHeading.getText().toString().length()==0)
                {
                    etHeading.setError("Enter Subject ");
                }
                else
                if (etDescription.getText().toString().length()==0)
                {
                    etDescription.setError("Enter Description");
                }

                else
                {
                    sendMessage();
                }

            }
        });


        return Inflayout;
    }

    /**
     * Shows a progress dialog, then enqueues message_sent with the user id, profile id, subject
     * and description. Retrofit delivers the reply on the main thread.
     */
    private void sendMessage() {

        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        // Both fields are read when the request is built, so any text typed while it is in flight
        // is not sent.
        Call<InterestSendResponse> call = retrofitInterface.message_sent (idVal,matrimonialId,etHeading.getText().toString(),etDescription.getText().toString());
        // Writes the ids and both texts to standard output, which Android sends to the system log.
        System.out.println("id..."+idVal+"matid"+matrimonialId+"heading"+etHeading.getText().toString()+"desc"+etDescription.getText().toString());
        call.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                dialog.dismiss();
                if (getActivity() == null) return;
                // For a non-success HTTP status the progress dialog is already closed, no message
                // is shown, and the dialog stays open with its text.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                    else {
                        // A false status shows the server's message but leaves the dialog and the
                        // typed text in place for another try.
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                 // A network failure closes both dialogs with a message, and the typed text is lost.
                 dialog.dismiss();
                 if (getActivity() == null) return;
                 Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                 dismiss();
            }
        });
    }


}
