/*
 * Lists the Packages passed under "itemvalues" and forwards one tapped entry to the listener as
 * value, name and key, then closes. Unlike the other list dialogs it keeps the default window
 * gravity and theme. All three strings come from the adapter's callback and are passed on
 * unchanged.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldelin.user.feminera.Adapter.PackageAdapter;
import com.weldelin.user.feminera.Pojo.Packages;
import com.weldelin.user.feminera.R;

public class PackageDialog extends DialogFragment {
    private RecyclerView rvList;
    public selection selectVal;
    private Packages listvalues;

    private EditText Search;
    private PackageAdapter adapter;
    private PackageAdapter.countryselection countryselected;

    public static PackageDialog newInstance() {
        return new PackageDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View Inflayout = inflater.inflate(R.layout.fragment_dialog_package, container, false);
        rvList = Inflayout.findViewById(R.id.rvList);
        Search = Inflayout.findViewById(R.id.etSearch);


        rvList.setHasFixedSize(true);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each tap reports its three values at once and closes the dialog, so only one package can
        // be chosen each time it opens.
        countryselected = new PackageAdapter.countryselection() {
            @Override
            public void country(String value, String name, String key) {
                selectVal.selection(value, name, key);
                dismiss();
            }


        };

        // Without arguments, listvalues and adapter stay null and the list shows no rows.
        if (getArguments() != null) {
            listvalues = (Packages) getArguments().getSerializable("itemvalues");
            adapter = new PackageAdapter(listvalues);
            adapter.setCountryselection(countryselected);
            rvList.setAdapter(adapter);
        }

        return Inflayout;

    }

    /**
     * Must be set before a row is tapped, because the row callback calls selectVal without a null
     * check.
     */
    public void setSelectionval(selection selection) {
        selectVal = selection;

    }

    /**
     * Receives the value, name and key the adapter reports for the tapped package.
     */
    public interface selection {
        void selection(String value, String name, String key);

    }


}
