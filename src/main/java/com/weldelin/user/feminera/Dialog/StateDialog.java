/*
 * Usage order: newInstance, then an arguments bundle holding "list" and "key", then
 * setSelectionval, then show. onCreateView builds a DialogStateAdapter over the full State and
 * makes the search field visible. Each edit of that field runs filter, which builds a reduced
 * State and passes it to the same adapter. A tap goes from the adapter to countryselected, which
 * forwards the name, id and key and closes the dialog.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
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

import com.weldelin.user.feminera.Adapter.DialogStateAdapter;
import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable area picker: shows the areas of a State from the "list" argument and returns the
 * chosen name and id along with the caller's "key" string.
 */
public class StateDialog extends DialogFragment {
    private RecyclerView rvList;
    private State listvalues;
    private DialogStateAdapter adapter;
    private DialogStateAdapter.countryselection countryselected;
    private EditText Search;
    private String key;
    public selection selectVal;

    public static StateDialog newInstance() {
        return new StateDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.END);
        View view = inflater.inflate(R.layout.fragment_dialog_basicinfo, container, false);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        Search = (EditText) view.findViewById(R.id.etSearch);
        Search.setVisibility(View.VISIBLE);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        countryselected = new DialogStateAdapter.countryselection() {
            @Override
            public void country(String name, String id) {
                // key is assigned from the arguments further down, after this callback is created.
                // That is fine, because it is read only when a tap arrives. It is null if the
                // bundle had no "key".
                selectVal.selection(name,id,key);
                dismiss();
            }
        };
        if(getArguments()!=null){
            listvalues = (State) getArguments().getSerializable("list");
            key = getArguments().getString("key");
            adapter = new DialogStateAdapter(listvalues);
            adapter.setCountryselection(countryselected);
            rvList.setAdapter(adapter);

        }

        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, deletions included, so shortening or clearing the
                // text widens the list again.
                filter(s.toString());
            }
        });
        return view;
    }

    /**
     * Rebuilds the result from the full listvalues each time instead of narrowing the previous
     * result. Matching is a case-insensitive substring test, for example "FIELD" keeps "Eastfield"
     * and "Fieldton". An empty text matches every area, because every string contains "", and so
     * restores the full list.
     */
    private void filter(String text){
        List<String> filterdNames = new ArrayList<>();
        State states = new State();
        for(int i=0;i<listvalues.getArea().size();i++){
            if(listvalues.getArea().get(i).getName().toLowerCase().contains(text.toLowerCase())){
                // Each match is copied into a new Area with the same id and name. filter itself
                // never changes listvalues, which stays the source for the next call.
                Area data = new Area();
                data.setId(listvalues.getArea().get(i).getId());
                data.setName(listvalues.getArea().get(i).getName());
                states.getArea().add(data);
            }
        }
        adapter.filterList(states);
    }

    public interface selection{
        void selection(String name,String id,String key);
    }

    public void setSelectionval(selection selection){
        this.selectVal = selection;
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }
}
