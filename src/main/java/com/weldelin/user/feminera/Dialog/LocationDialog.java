/*
 * Shows the fixed location search layout in a dialog with the CustomDialog style, placed at the
 * end edge of the window; it holds no state and reports nothing back.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelin.user.feminera.R;

/**
 * Dialog Box for Location Search Section
 */
public class LocationDialog extends DialogFragment {

    public static LocationDialog newInstance() {
        return new LocationDialog();
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The window gravity is set before the view is returned, so the dialog opens against the
        // end edge.
        getDialog().getWindow().setGravity(Gravity.END);
        return inflater.inflate(R.layout.fragment_dialog_location, container, false);
    }
}
