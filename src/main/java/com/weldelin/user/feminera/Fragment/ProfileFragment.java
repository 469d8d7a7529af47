/*
 * Fills the profile header from the default SharedPreferences and makes this fragment the click
 * listener of every view in ENTRIES. onClick maps the tapped id to a new editor fragment and
 * places it in fl_container on the back stack. MainActivity shows that container while the stack
 * has entries and clears it when a tab is selected.
 */
package com.weldelin.user.feminera.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.education;

/**
 * The user's own profile: name, id and photo, and an entry to each section's editor, opened in
 * fl_container.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Every id here gets this fragment as its listener; onClick sends tvHoroscope, and any id
     * without its own case, to HoroscopeaddviewFragment.
     */
    private static final int[] ENTRIES = {R.id.tvBasic, R.id.tvEducation, R.id.tvFamily, R.id.tvHobbies,
            R.id.tvContact, R.id.tvPartner, R.id.tvPhotos, R.id.tvPrivacy, R.id.tvHoroscope};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // "name" and "photo" are read as stored elsewhere; Login writes only "userid" among these
        // three keys.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ((TextView) view.findViewById(R.id.tvName)).setText(prefs.getString("name", null));
        ((TextView) view.findViewById(R.id.tvId)).setText(prefs.getString("userid", null));
        // override(100, 100) has Glide decode the photo at 100 by 100 pixels instead of at full
        // size.
        Glide.with(getActivity()).load(prefs.getString("photo", null)).override(100, 100)
                .into((ImageView) view.findViewById(R.id.ivPhoto));
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        Fragment f;
        switch (v.getId()) {
            case R.id.tvBasic: f = new BasicinfoFragment(); break;
            case R.id.tvEducation: f = new education(); break;
            case R.id.tvFamily: f = new FamilyFragment(); break;
            case R.id.tvHobbies: f = new HobbiesFragment(); break;
            case R.id.tvContact: f = new ContactFragment(); break;
            case R.id.tvPartner: f = new PartnerFragment(); break;
            case R.id.tvPhotos: f = new ImageviewFragment(); break;
            case R.id.tvPrivacy: f = new privacysettingFragment(); break;
            // The default branch covers tvHoroscope, the last entry in ENTRIES.
            default: f = new HoroscopeaddviewFragment(); break;
        }
        // Each tap adds a back stack entry, so Back returns to this profile; selecting a tab in
        // MainActivity pops all entries.
        getFragmentManager().beginTransaction().replace(R.id.fl_container, f).addToBackStack("").commit();
    }
}
