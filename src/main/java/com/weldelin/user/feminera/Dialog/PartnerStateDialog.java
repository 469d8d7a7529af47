/*
 * Shows the areas of one State in a searchable multi-select list at the end edge of the window and
 * reports the selected area names as one string. The State comes from the "list" argument and a
 * tag from "key". Each edit of the search box runs filter, which passes a reduced State to the
 * adapter. The done icon reads listvalues, the full list, so areas hidden by the current search
 * still count. A row tap does nothing in the callback here; results come back only through the
 * done icon.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldelin.user.feminera.Adapter.PartnerDialogStateAdapter;
import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog Box for Partner Location Section
 */
public class PartnerStateDialog extends DialogFragment {
    private RecyclerView rvList;
    public selection selectVal;
    private State listvalues;
    private EditText Search;
    private ImageView ivDone;
    private String key;
    private PartnerDialogStateAdapter adapter;
    private PartnerDialogStateAdapter.countryselection countryselected;


    public static PartnerStateDialog newInstance() {
        return new PartnerStateDialog();
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.END);
        // Reuses the language dialog layout, which provides the rvList, etSearch and ivDone views
        // this dialog looks up.
        View Inflayout = inflater.inflate(R.layout.fragment_dialog_language, container, false);
        rvList = Inflayout.findViewById(R.id.rvList);
        Search = Inflayout.findViewById(R.id.etSearch);

        ivDone=Inflayout.findViewById(R.id.ivDone);

        rvList.setHasFixedSize(true);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The callback body is empty, so a tap reports nothing; the done icon works only from each
        // Area's selected flag.
        countryselected = new PartnerDialogStateAdapter.countryselection() {
            @Override
            public void country(String name, String id) {

            }


        };


        ivDone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Loops over the full listvalues rather than the filtered State. With the first
                // and third of three areas selected, the result is "A,C," with a trailing comma,
                // even if the current search hides one of them. With none selected, the empty
                // string is reported.
                String value = "";
                for (int i = 0; i < listvalues.getArea().size(); i++) {
                    if (listvalues.getArea().get(i).getSelected()) {
                        value += listvalues.getArea().get(i).getName() + ",";
                    }
                }
                selectVal.selection(value);
                dismiss();


            }
        });

        // Without arguments, listvalues and adapter stay null and the list shows no rows.
        if (getArguments() != null) {
            listvalues = (State) getArguments().getSerializable("list");
            key = getArguments().getString("key");
            adapter = new PartnerDialogStateAdapter(listvalues);
            adapter.setCountryselection(countryselected);
            rvList.setAdapter(adapter);
        }

        // Runs filter after every edit, always starting again from the full list.
        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        return Inflayout;

    }
    /**
     * Builds a new State whose areas contain the text, ignoring case. It holds the same Area objects
     * as listvalues, so their selected flags carry over. An empty text matches every area.
     */
    private void filter(String text) {
        List<Area> extension=new ArrayList<>();
        State state=new State();
        for (int i=0;i<listvalues.getArea().size();i++)
        {
            if (listvalues.getArea().get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                state.getArea().add(listvalues.getArea().get(i));

            }
        }
        adapter.filterList(state);
    }



    /**
     * Stores the listener that the done icon calls with the joined names.
     */
    public void setSelectionval(selection selection) {
        selectVal = selection;

    }
    /**
     * Receives the selected area names, each one followed by a comma, or the empty string when
     * none are selected.
     */
    public interface selection {
        void selection(String value);

    }


}
