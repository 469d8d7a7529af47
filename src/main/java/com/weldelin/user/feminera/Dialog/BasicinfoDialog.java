/*
 * Shows a searchable single-choice list in a dialog at the end edge of the screen. The caller
 * passes the options under "listValue" and a tag under "key" in the arguments, and registers a
 * basicinfodialog callback. When DialogCustomAdapter reports a tapped value, the dialog forwards
 * that value together with the key and dismisses itself. Typing in the search box narrows the list
 * through filter.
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

import com.weldelin.user.feminera.Adapter.DialogCustomAdapter;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;

public class BasicinfoDialog extends DialogFragment {


    public basicinfodialog basicinfoval;
    private RecyclerView rvList;
    private EditText Search;
    private ArrayList<String> listvalues;
    private DialogCustomAdapter adapter;
    private DialogCustomAdapter.basicdialog bascicval;
    private String key;

    public static BasicinfoDialog newInstance() {
        return new BasicinfoDialog();
    }

    public void setbasicInfo(basicinfodialog basicinfoval) {
        this.basicinfoval = basicinfoval;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.END);
        View rootView = inflater.inflate(R.layout.fragment_sidepopup, container, false);
        rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
        Search = (EditText) rootView.findViewById(R.id.etSearch);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Bridges the adapter's callback to the caller's and adds the key, so one listener can
        // serve several fields; basicinfoval must be set before any item is tapped.
        bascicval = new DialogCustomAdapter.basicdialog() {
            @Override
            public void basic(String basicinfo) {
                basicinfoval.basicinfo(basicinfo, key);
                dismiss();


            }
        };

        // listvalues and adapter are set only here, and filter relies on both of them.
        if (getArguments() != null) {
            key = getArguments().getString("key");
            listvalues = getArguments().getStringArrayList("listValue");
            adapter = new DialogCustomAdapter(listvalues, key);
            adapter.setBasicdialog(bascicval);
            rvList.setAdapter(adapter);
        }
        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });

        return rootView;
    }

    /**
     * Matches by substring, ignoring case, against the full original list each time, so deleting
     * characters widens the result again. Empty text matches every entry; for example "ab" keeps
     * both "Cab" and "ABC".
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<String> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (String s : listvalues) {
            //if the existing elements contains the search input
            if (s.toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        adapter.filterList(filterdNames);
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }

    /**
     * info is the chosen value, and key is the key the dialog was opened with.
     */
    public interface basicinfodialog {
        void basicinfo(String info, String key);

    }


}
