/*
 * Usage order: newInstance, then arguments with a Serializable Country under "list" and a "key"
 * string, then setSelectionval, then show. onCreateView builds a DialogCountrySubAdapter over the
 * Country's states and shows the search field. Each edit of the field runs filter, which builds a
 * smaller Country and hands it to the same adapter. A tapped state's name and id come back through
 * countryselected, which adds key, calls the receiver and closes the dialog.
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

import com.weldelin.user.feminera.Adapter.DialogCountrySubAdapter;
import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable state picker over a Country from the "list" argument; returns the chosen name and
 * id together with the caller's "key".
 */
public class SubCountryDialog extends DialogFragment {
    private RecyclerView rvList;
    private Country listvalues;
    private DialogCountrySubAdapter adapter;
    private DialogCountrySubAdapter.countryselection countryselected;
    private EditText Search;
    private String key;
    public selection selectVal;

    public static SubCountryDialog newInstance() {
        return new SubCountryDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. after rotation), the dialog has lost its receiver: close it.
        if (selectVal == null) dismiss();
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
        // The callback is created before the arguments are read. key is still assigned in time,
        // because it is only read when a tap arrives.
        countryselected = new DialogCountrySubAdapter.countryselection() {
            @Override
            public void country(String name, String id) {
                // The adapter reports name and id; this dialog only adds key and
                // closes.
                selectVal.selection(name,id,key);
                dismiss();
            }
        };
        // With no arguments, no adapter is attached and the list is empty. key stays null.
        if(getArguments()!=null){
            listvalues = (Country) getArguments().getSerializable("list");
            key = getArguments().getString("key");
            adapter = new DialogCountrySubAdapter(listvalues);
            adapter.setCountryselection(countryselected);
            rvList.setAdapter(adapter);

        }

        // afterTextChanged receives the whole current text, not just the change. So filter always
        // works from the complete search string.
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
        return view;
    }

    /**
     * Keeps every state whose name contains the text, ignoring case. For example, "NORTH" keeps
     * "North Vale" and "Northmoor". An empty text keeps them all, which restores the full list.
     * Each call starts from the full listvalues, so deleting characters brings entries back.
     */
    private void filter(String text){
        List<String> filterdNames = new ArrayList<>();
        Country states = new Country();
        for(int i=0;i<listvalues.getStates().size();i++){
            if(listvalues.getStates().get(i).getName().toLowerCase().contains(text.toLowerCase())){
                // A matching state is copied into a new State carrying its id and name. It is
                // built from scratch rather than reusing the original object.
                State data = new State();
                data.setId(listvalues.getStates().get(i).getId());
                data.setName(listvalues.getStates().get(i).getName());
                // The state's areas are copied one by one into the new State. This way each
                // filtered entry still carries its full area list, not just its name and id.
                for(int j=0;j<listvalues.getStates().get(i).getArea().size();j++){
                    Area area = new Area();
                    area.setId(listvalues.getStates().get(i).getArea().get(j).getId());
                    area.setName(listvalues.getStates().get(i).getArea().get(j).getName());
                    data.getArea().add(area);
                }
                states.getStates().add(data);
            }
        }
        // The adapter receives the reduced Country. listvalues is not changed by this method.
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
