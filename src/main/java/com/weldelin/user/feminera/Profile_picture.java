/*
 * A fragment that inflates fragment_profile_picture into its container and adds no behaviour of
 * its own. The framework rebuilds fragments through the public no-argument constructor, so that
 * constructor must stay and must take no arguments.
 */
package com.weldelin.user.feminera;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Profile_picture extends Fragment {

    public Profile_picture() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_picture, container, false);
    }

}
