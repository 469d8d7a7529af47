/*
 * Lets the user pick one of seven preset interest messages and send it to the server for one
 * profile. The sender id is read from default shared preferences under "userid", and the target id
 * from the "matrimonyId" argument, both in onCreateView. Checking a radio button rewrites
 * messageval. The send button posts only when a button is checked, going through sendInterest,
 * which builds a Retrofit client for that one request. The server's reply message is shown as a
 * toast and the dialog then closes.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class InterestDialog extends DialogFragment {
    private RadioGroup rgGroup,rgMain;
    public interestvalues interestVal;
    private RadioButton rbfirst,rbsecond,rbthird,rbfourth,rbfifth,rbsixth,rbseventh,cbNormal,cbChallenged;
    private TextView btnSendInterest;
    private SharedPreferences prefs;
    /**
     * messageval starts as the same text that checking rbfirst assigns, so a request always
     * carries one of the preset messages.
     */
    private String idVal,matrimonialId,messageval="I am interested in your profile.Please Accept if you are interested";
    public  static InterestDialog newInstance(){
        return new InterestDialog();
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
        // setStyle is called in onCreate because it must run before the dialog is created;
        // STYLE_NO_TITLE removes the title bar.
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.DialogfillwidthStyle;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View Inflayout = inflater.inflate(R.layout.interest_dialog, container, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Holds null when no user id is stored, and it is sent to the server as it is.
        idVal = prefs.getString("userid", null);

        rgMain=Inflayout.findViewById(R.id.rgMain);
        rbfirst=Inflayout.findViewById(R.id.rbfirst);
        rbsecond=Inflayout.findViewById(R.id.rbsecond);
        rbthird=Inflayout.findViewById(R.id.rbthird);
        rbfourth=Inflayout.findViewById(R.id.rbfourth);
        rbfifth=Inflayout.findViewById(R.id.rbfifth);
        rbsixth=Inflayout.findViewById(R.id.rbsixth);
        rbseventh=Inflayout.findViewById(R.id.rbseventh);

        btnSendInterest=Inflayout.findViewById(R.id.btnSendInterest);

        if (getArguments() != null) {
            // Stays null if the caller set arguments without "matrimonyId".
            matrimonialId = getArguments().getString("matrimonyId");

        }

        btnSendInterest.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedRadioButtonId returns -1 while no button in the group is checked, so
                // the request is sent only after a choice is made.
                if(rgMain.getCheckedRadioButtonId()!=-1)
                {
                    sendInterest();
                }
                else
                {
                    Toast.makeText(getActivity(),"Please select Interest",Toast.LENGTH_LONG).show();
                }

            }
        });

        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to its preset text; an id that matches none of the
                // seven leaves messageval unchanged.
                if (i==R.id.rbfirst)
                {
                    messageval="I am interested in your profile.Please Accept if you are interested";
                }
                else if (i==R.id.rbsecond)
                {
                    messageval="We liked your profile and interested to take it forward. Please reply at the earliest";
                }
                else if (i==R.id.rbthird)
                {
                    messageval="You seem to be the kind of person who suits our family. We would like to contact your parents to proceed further";
                }
                else if (i==R.id.rbfourth)
                {
                    messageval="Your profile matches my sister's or brother's profile. Please Accept if you are interested";
                }
                else if (i==R.id.rbfifth)
                {
                    messageval="Our children's profile seems to match. Please reply to proceed further";
                }
                else if (i==R.id.rbsixth)
                {
                    messageval="We find a good life partner in you for our friend. Please reply to proceed further";
                }

                else if (i==R.id.rbseventh)
                {
                    messageval="You are the kind of person we have been looking for. Please respond to proceed further";
                }
            }
        });


        return Inflayout;
    }

    /**
     * Shows a progress dialog, builds a Retrofit client for Constants.BASE_URL with Gson
     * conversion, and enqueues interest_send with the user id, profile id and current messageval.
     * Retrofit delivers the callbacks on the Android main thread, so they can show toasts and
     * dismiss dialogs directly.
     */
    private void sendInterest() {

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
        Call<InterestSendResponse> call = retrofitInterface.interest_send(idVal,matrimonialId,messageval);
        call.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                // The progress dialog is closed first, before any other check, so it never
                // outlives the request.
                dialog.dismiss();
                // Stops here once the fragment is detached, because getActivity then returns null
                // and the toast needs a context.
                if (getActivity() == null) return;
                // For a non-success HTTP status the progress dialog is already gone, no message is
                // shown, and this dialog stays open.
                if (response.isSuccessful()) {
                    // Whichever way the status flag is set, the server's own message is shown and
                    // the dialog closes.
                    if (response.body().getStatus()) {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                    else {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                 // On a network failure both dialogs close and the user is told to try again.
                 dialog.dismiss();
                 if (getActivity() == null) return;
                 Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                 dismiss();
            }
        });
    }


}
