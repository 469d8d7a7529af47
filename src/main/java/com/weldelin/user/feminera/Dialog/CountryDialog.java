/*
 * Shows a searchable list of countries, each carrying its states and areas, in a dialog placed at
 * the end edge of the window, and reports the tapped row to a listener set by the caller. The
 * caller passes a serialized CountryMain under "list" and a tag under "key" in the arguments.
 * onCreateView reads both, builds the adapter and wires the row callback. Each edit of the search
 * box runs filter, which builds a reduced CountryMain and hands it to the same adapter. listvalues
 * keeps the full list for the next search, and the key is passed back unchanged with each
 * selection.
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

import com.weldelin.user.feminera.Adapter.DialogCountryAdapter;
import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog Box for Basic information section
 */
public class CountryDialog extends DialogFragment {
    private RecyclerView rvList;
    public selection selectVal;
    /**
     * Full list from the arguments; filter only reads it, so clearing the search brings every
     * country back.
     */
    private CountryMain listvalues;
    private EditText Search;
    private DialogCountryAdapter adapter;
    private DialogCountryAdapter.countryselection countryselected;
    /**
     * Tag from the "key" argument, passed back as the third value of each selection; it stays null
     * when no arguments were set.
     */
    private String key;

    public static CountryDialog newInstance() {
        return new CountryDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gravity END places the dialog window against the end edge, which is the right edge in
        // left-to-right layouts.
        getDialog().getWindow().setGravity(Gravity.END);
        View Inflayout = inflater.inflate(R.layout.fragment_dialog_basicinfo, container, false);
        rvList = Inflayout.findViewById(R.id.rvList);
        Search = Inflayout.findViewById(R.id.etSearch);
        Search.setVisibility(View.VISIBLE);

        rvList.setHasFixedSize(true);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap on a row reports the name, the id and this dialog's key to selectVal,
        // then closes. setSelectionval must be called before the user can pick a row.
        countryselected = new DialogCountryAdapter.countryselection() {
            @Override
            public void country(String name, String id) {
                selectVal.selection(name, id, key);
                dismiss();
            }


        };


        // Without arguments, listvalues, key and adapter stay null and the list shows no rows.
        if (getArguments() != null) {
            listvalues = (CountryMain) getArguments().getSerializable("list");
            key = getArguments().getString("key");
            adapter = new DialogCountryAdapter(listvalues);
            adapter.setCountryselection(countryselected);
            rvList.setAdapter(adapter);
        }

        // afterTextChanged runs on every edit, so each keystroke rebuilds the result from the full
        // list rather than narrowing the previous result.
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
     * Keeps each country whose name contains the text, ignoring case, and copies it with new
     * Country, State and Area objects that carry only ids and names. For example, "IN" keeps both
     * "India" and "Argentina", because both contain "in" once lower-cased. An empty text matches
     * every country and restores the whole list. Only the copy goes to the adapter, so listvalues
     * is left unchanged.
     */
    private void filter(String text) {
        List<Country> extension=new ArrayList<>();
        CountryMain countryMain=new CountryMain();
        for (int i=0;i<listvalues.getCountry().size();i++)
        {
            if (listvalues.getCountry().get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                Country       country=new Country();
                country.setId(listvalues.getCountry().get(i).getId());
                country.setName(listvalues.getCountry().get(i).getName());
                // Each state and its areas are copied in their original order, so the filtered
                // rows keep the same nesting as the full list.
                for(int j=0;j<listvalues.getCountry().get(i).getStates().size();j++)
                {
                    State state=new State();
                    state.setId(listvalues.getCountry().get(i).getStates().get(j).getId());
                    state.setName(listvalues.getCountry().get(i).getStates().get(j).getName());
                    country.getStates().add(state);
                    for (int k=0;k<listvalues.getCountry().get(i).getStates().get(j).getArea().size();k++)
                    {
                        Area area=new Area();
                        area.setId(listvalues.getCountry().get(i).getStates().get(j).getArea().get(k).getId());
                        area.setName(listvalues.getCountry().get(i).getStates().get(j).getArea().get(k).getName());
                        state.getArea().add(area);
                    }
                }

                countryMain.getCountry().add(country);
            }
        }

        adapter.filterList(countryMain);
    }


    /**
     * Stores the listener that receives the name, id and key of the tapped row.
     */
    public void setSelectionval(selection selection) {
        selectVal = selection;
    }

    /**
     * Receives the name and id of the tapped country row, plus the key this dialog was opened
     * with.
     */
    public interface selection {
        void selection(String name, String id,String key);

    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }


}
