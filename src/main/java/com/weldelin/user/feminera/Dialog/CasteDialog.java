/*
 * Shows a dialog at the end edge of the screen that lists the entries of a MainCast passed as a
 * Serializable under "list". When DialogCasteAdapter reports a choice, the dialog forwards the
 * chosen name and id to the selection callback registered with setSelectionval, then closes.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldelin.user.feminera.Adapter.DialogCasteAdapter;
import com.weldelin.user.feminera.Pojo.MainCast;
import com.weldelin.user.feminera.R;

public class CasteDialog extends DialogFragment {


    public selection selectVal;
    private RecyclerView rvList;
    private EditText Search;
    private MainCast listvalues;
    private DialogCasteAdapter adapter;
    private String key;
    private DialogCasteAdapter.countryselection casteselected;

    public static CasteDialog newInstance() {
        return new CasteDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.END);
        View rootView = inflater.inflate(R.layout.fragment_dialog_basicinfo, container, false);
        rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
        Search = (EditText) rootView.findViewById(R.id.etSearch);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Created before the arguments are read, so the adapter gets the callback as soon as it
        // exists; selectVal must be registered before any item is tapped.
        casteselected = new DialogCasteAdapter.countryselection() {
            @Override
            public void country(String name,String id) {
                selectVal.selection(name,id);
                dismiss();
            }
        };
        if (getArguments() != null) {
            // Cast back from Serializable, so the argument must have been stored as a MainCast.
            listvalues = (MainCast) getArguments().getSerializable("list");

            adapter = new DialogCasteAdapter(listvalues);
            adapter.setCasteselection(casteselected);
            rvList.setAdapter(adapter);
        }


        return rootView;
    }


    /**
     * Register this before showing the dialog, because a tap calls selectVal directly.
     */
    public void setSelectionval(selection selectionval) {
        this.selectVal = selectionval;
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }

    /**
     * Reports the chosen name and its id.
     */
    public interface selection {
        void selection(String name,String id);

    }

}
