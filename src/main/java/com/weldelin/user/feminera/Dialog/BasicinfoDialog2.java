/*
 * Shows a searchable single-choice list in a dialog at the end edge of the screen, backed by
 * DialogEmployedInAdapter. The caller passes the options under "listValue" and a tag under "key",
 * and registers a basicinfodialogeducation callback. When the adapter reports a choice, the dialog
 * forwards the chosen text, the key and the position the adapter reports, then dismisses itself.
 * Typing in the search box narrows the list through filter.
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

import com.weldelin.user.feminera.Adapter.DialogEmployedInAdapter;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;

public class BasicinfoDialog2 extends DialogFragment {


    public basicinfodialogeducation basicinfoval;
    private RecyclerView rvList;
    private EditText Search;
    private ArrayList<String> listvalues;
    private DialogEmployedInAdapter adapter;
    private DialogEmployedInAdapter.basicdialogeducation basicval;
    private String key;
    private DialogEmployedInAdapter.basicdialogeducation bascicval;

    public static BasicinfoDialog2 newInstance() {
        return new BasicinfoDialog2();
    }

    public void setbasicInfo(basicinfodialogeducation basicinfoval) {
        this.basicinfoval = basicinfoval;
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

        // Forwards the chosen text, this dialog's key and the position from
        // DialogEmployedInAdapter to basicinfoval, which must already be set, then dismisses the
        // dialog.
        bascicval = new DialogEmployedInAdapter.basicdialogeducation() {
            @Override
            public void basiceployee(String basicinfo,int pos) {
                basicinfoval.basicinfoeducation(basicinfo, key, pos);
                dismiss();
            }
        };

        if (getArguments() != null) {
            key = getArguments().getString("key");
            listvalues = getArguments().getStringArrayList("listValue");
            // This adapter receives only the list; the key is attached afterward by the callback
            // above.
            adapter = new DialogEmployedInAdapter(listvalues);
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
     * Filters by substring, ignoring case, always starting from the full argument list, so
     * clearing the box restores every entry; it needs the adapter created from the arguments.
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
     * position is the value that DialogEmployedInAdapter passes along with the chosen text.
     */
    public interface basicinfodialogeducation {
        void basicinfoeducation(String info, String key, int position);

    }


}
