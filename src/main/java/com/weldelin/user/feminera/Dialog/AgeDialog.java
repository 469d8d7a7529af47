/*
 * Shows an age-range picker dialog anchored to the end edge of the screen, with one spinner for
 * the lower age and one for the upper age. The caller registers an ageDialog callback with
 * setageInfo before showing the dialog. The submit icon passes both selected values to that
 * callback as strings and then closes the dialog, while the cancel icon only closes it.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.weldelin.user.feminera.Adapter.DialogCustomAdapter;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;

public class AgeDialog extends DialogFragment {


    /**
     * Must be set through setageInfo before the submit icon is tapped, because submit calls it
     * directly.
     */
    public ageDialog ageinfoval;
    private RecyclerView rvList;
    private Spinner fromage;
    private Spinner toage;
    private EditText Search;
    private ArrayList<String> listvalues;
    private DialogCustomAdapter adapter;
    private DialogCustomAdapter.basicdialog bascicval;
    private String key;
    private ImageView ivClick;
    private ImageView ivCancel;

    public static AgeDialog newInstance() {
        return new AgeDialog();
    }

    public void setageInfo(ageDialog ageinfoval) {
        this.ageinfoval = ageinfoval;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.END);
        View rootView = inflater.inflate(R.layout.fragment_agepopup, container, false);
        fromage = (Spinner) rootView.findViewById(R.id.fromage);
        toage = (Spinner) rootView.findViewById(R.id.toage);
        ivClick = (ImageView) rootView.findViewById(R.id.btn_submit);
        ivCancel = (ImageView) rootView.findViewById(R.id.btn_cancel);

        if (getArguments() != null) {
            // key is read from the arguments when they are present; otherwise it stays null.
            key = getArguments().getString("key");
        }

        ArrayList<String> listvalues1 = new ArrayList<String>();
        ArrayList<String> listvalues2 = new ArrayList<String>();

        // The lower-age choices run from 18 to 70, 53 entries, and the upper-age list starts at
        // 19, 52 entries. The same spinner index therefore maps to different ages: index 0 is 18
        // in one spinner and 19 in the other.
        for (int i = 18; i <= 70; i++) {
            listvalues1.add(i + "");
        }


        for (int i = 19; i <= 70; i++) {
            listvalues2.add(i + "");
        }

        // The lists are copied into arrays for ArrayAdapter, one trimmed string per age.
        String[] stockArr = new String[listvalues1.size()];

        for (int i = 0; i < listvalues1.size(); i++) {
            stockArr[i] = listvalues1.get(i).trim();

        }

        String[] stockArr2 = new String[listvalues2.size()];

        for (int i = 0; i < listvalues2.size(); i++) {
            stockArr2[i] = listvalues2.get(i).trim();

        }


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stockArr);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromage.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stockArr2);
        spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toage.setAdapter(spinnerArrayAdapter1);


        ivClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the values as they appear in the spinners, for example "25" and "30", and
                // only then dismisses the dialog.
                ageinfoval.ageinfo( fromage.getSelectedItem().toString(),toage.getSelectedItem().toString());

                getDialog().dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();

            }
        });

        return rootView;
    }

    @Override
    public int getTheme() {
        // DialogFragment applies this style when it builds the dialog.
        return R.style.CustomDialog;
    }

    /**
     * fromAge and toAge are the selected spinner strings, each a whole number of years.
     */
    public interface ageDialog {
        void ageinfo(String fromAge, String toAge);

    }


}
