/*
 * Bottom-anchored dialog with two radio choices that reports the checked one as a text label
 * through the physicalDialog callback. The caller creates it with newInstance, registers a
 * receiver with setPhysical and then shows it. The radio group's listener sends each new choice to
 * the receiver at once, and the dialog stays open afterwards.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.weldelin.user.feminera.R;

public class PhysicalDialog extends DialogFragment{
    private RadioGroup rgPhysical;
    public physicalDialog physicalVal;

    public static PhysicalDialog newInstance() {
        return new PhysicalDialog();
    }

    public void setPhysical(physicalDialog physical){
        this.physicalVal = physical;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.spinner_physical, container, false);
        rgPhysical = (RadioGroup) view.findViewById(R.id.rgPhysical);
        // setPhysical must be called before any button is checked, because this listener calls
        // physicalVal without a check. An id other than the two buttons is ignored.
        rgPhysical.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

    public interface physicalDialog{
        void onPhysical(String value);
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }
}
