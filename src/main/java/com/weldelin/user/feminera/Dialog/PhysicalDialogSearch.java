/*
 * Bottom-anchored two-choice radio dialog for search that reports "Normal" or "Physically
 * Challenged" through physicalChanged. The caller calls newInstance, then setOnphysical, then
 * shows it. In onCreateView the group listener passes each new choice straight to the receiver and
 * leaves the dialog open, so the choice can change several times before it is closed.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weldelin.user.feminera.R;

public class PhysicalDialogSearch extends DialogFragment{
    private RadioButton cbNormal,cbChallenged;
    private RadioGroup rgGroup;
    public PhysicalDialogSearch.physicalChanged physicalVal;

    public static PhysicalDialogSearch newInstance() {
        return new PhysicalDialogSearch();
    }

    public void setOnphysical(PhysicalDialogSearch.physicalChanged physicalChanged){
        this.physicalVal = physicalChanged;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.spinner_physical_search, container, false);
        // The choice is decided by comparing the checked id the group passes in against these two
        // buttons' ids. The button references themselves are not used for that.
        cbNormal = (RadioButton) view.findViewById(R.id.cbNormal);
        cbChallenged = (RadioButton) view.findViewById(R.id.cbChallenged);
        rgGroup = (RadioGroup) view.findViewById(R.id.rgGroup);
        // When the group's check is cleared, checkedId is -1 and neither branch runs, so no
        // callback is made. physicalVal must be set before the user checks anything.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.cbNormal){
                    physicalVal.onPhysical("Normal");
                }
                else if(checkedId==R.id.cbChallenged){
                    physicalVal.onPhysical("Physically Challenged");
                }
            }
        });
        return view;
    }

    public interface physicalChanged{
        void onPhysical(String value);
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }
}
