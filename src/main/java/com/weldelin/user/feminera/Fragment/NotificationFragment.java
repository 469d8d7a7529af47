/*
 * Displays the fragment_notification layout, inflated against the container without attaching it,
 * with no data loading, listeners or state.
 */
package com.weldelin.user.feminera.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelin.user.feminera.R;

public class NotificationFragment extends Fragment
{


    public View onCreateView(LayoutInflater _inflater, ViewGroup container, Bundle savedInstanceState) {

        return _inflater.inflate(R.layout.fragment_notification, container, false);
    }

}
