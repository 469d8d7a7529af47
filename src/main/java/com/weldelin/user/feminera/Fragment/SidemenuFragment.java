/*
 * A side menu that shows the signed-in user's name, id and photo from the default shared
 * preferences and turns taps on its rows into navigation. Each navigation row replaces the
 * fragment in R.id.fl_container and adds that change to the back stack, so Back returns to the
 * previous screen. Sign-out wipes all default preferences, opens Login and finishes the host
 * activity. Initialize_components must run before Setup_listeners, because the listeners are
 * attached to the view fields it assigns.
 */
package com.weldelin.user.feminera.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.Activity.Login;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Settings;

public class SidemenuFragment extends Fragment implements View.OnClickListener {
    private ImageView ivProfile, ivEdit;
    private TextView userId, userName, progress, progresspercentage,textview_setting;
    private LinearLayout llmatches, llinbox, llinterest, llshortlist, llsettings, llsignout,llviewedcontacts,llviewedmembers;
    /**
     * Copies of the "photo", "userid" and "name" preferences; each is null when its key is
     * missing.
     */
    private String userimage_prefs, userid_prefs, username_prefs;
    private SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Order matters: Setup_listeners dereferences the view fields that Initialize_components
        // assigns.
        Initialize_components(view);
        Setup_listeners();
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        username_prefs = prefs.getString("name", null);
        userid_prefs = prefs.getString("userid", null);
        userimage_prefs = prefs.getString("photo", null);
        System.out.println("userimage_prefs"+userimage_prefs);
        System.out.println("username_prefs"+username_prefs);
        if (getActivity()!=null){
            // Glide loads the stored photo value, sized to 80 by 80 pixels, into ivProfile. The
            // check is there because Glide.with needs a live activity.
            Glide.with(getActivity()).
                    load(userimage_prefs).override(80,80).into(ivProfile);
        }

        // A null preference value leaves the text view empty.
        userName.setText(username_prefs);
        userId.setText(userid_prefs);
        return view;
    }

    private void Setup_listeners() {
        llmatches.setOnClickListener(this);
        llinbox.setOnClickListener(this);
        llinterest.setOnClickListener(this);
        llshortlist.setOnClickListener(this);
        llsettings.setOnClickListener(this);
        llsignout.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        // textview_setting has its own case in onClick, while a tap on llsettings reaches the
        // default branch and changes nothing.
        textview_setting.setOnClickListener(this);
        llviewedmembers.setOnClickListener(this);
        llviewedcontacts.setOnClickListener(this);
    }


    private void Initialize_components(View view) {
        ivProfile = (ImageView) view.findViewById(R.id.ivProfile);

        userId = (TextView) view.findViewById(R.id.txt_id);
        userName = (TextView) view.findViewById(R.id.txt_name);
        progress = (TextView) view.findViewById(R.id.txt_progress);
        progresspercentage = (TextView) view.findViewById(R.id.txt_progress_percentage);
        ivEdit = (ImageView) view.findViewById(R.id.ivEdit);
        textview_setting= (TextView) view.findViewById(R.id.textview_settings);
        llmatches = (LinearLayout) view.findViewById(R.id.llmatches);
        llinbox = (LinearLayout) view.findViewById(R.id.llinbox);
        llinterest = (LinearLayout) view.findViewById(R.id.llinterest);
        llshortlist = (LinearLayout) view.findViewById(R.id.llshortlist);
        llsettings = (LinearLayout) view.findViewById(R.id.llsettings);
        llsignout = (LinearLayout) view.findViewById(R.id.llsignout);
        llviewedmembers = (LinearLayout) view.findViewById(R.id.llviewedmembers);
        llviewedcontacts = (LinearLayout) view.findViewById(R.id.llviewedcontacts);
    }

    @Override
    public void onClick(View v) {
        // This transaction is used by the ivEdit, llmatches, llinbox and textview_settings cases;
        // the other navigation cases chain a fresh one of their own.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (v.getId()){
            case R.id.ivEdit:
                ft.replace(R.id.fl_container, new ProfileFragment());
                // The back stack entry is named with an empty string; every navigation case pushes
                // the same way.
                ft.addToBackStack("");
                ft.commit();
                break;

            case R.id.llmatches:
                ft.replace(R.id.fl_container, new ProfilematchesFragment());
                ft.addToBackStack("");
                ft.commit();

                break;

            case R.id.llinbox:
                ft.replace(R.id.fl_container, new InboxFragment());
                ft.addToBackStack("");
                ft.commit();
                break;

            case R.id.llinterest:
                // Same replace-and-push as above, written as one chained call.
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new InterestsentFragment()).addToBackStack("").commit();
                break;

            case R.id.llshortlist:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new ProfileshortlistFragment()).addToBackStack("").commit();
                break;

            case R.id.textview_settings:
                ft.replace(R.id.fl_container, new Settings());
                ft.addToBackStack("");
                ft.commit();
                break;
            case R.id.llviewedcontacts:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new ViewedContactsFragment()).addToBackStack("").commit();
                break;
            case R.id.llviewedmembers:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new ViewMemberFragment()).addToBackStack("").commit();
                break;
            case R.id.llsignout:
                // clear removes every key in the default preferences, including the userid, name
                // and photo read above; apply writes them out asynchronously.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().clear().apply();
                startActivity(new Intent(getActivity(),Login.class));
                // Finishing the host activity removes it from the task, so Back from Login does
                // not come back to this menu.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
