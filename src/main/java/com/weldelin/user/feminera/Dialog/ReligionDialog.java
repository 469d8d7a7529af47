/*
 * End-anchored list dialog that shows the entries of a Serializable Religion passed under argument
 * "list" and returns the tapped entry's name and id through the selection callback. After
 * newInstance, the caller supplies the arguments bundle and a receiver through setSelectionval,
 * then shows the dialog. onCreateView builds a DialogReligionAdapter from the bundle and gives it
 * countryselected, so a tap travels from the adapter through this dialog to the receiver.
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

import com.weldelin.user.feminera.Adapter.DialogReligionAdapter;
import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.R;

public class ReligionDialog extends DialogFragment{
    private RecyclerView rvList;
    private Religion listvalues;
    private DialogReligionAdapter adapter;
    private DialogReligionAdapter.countryselection countryselected;
    private EditText Search;
    private String key;
    public selection selectVal;

    public static ReligionDialog newInstance() {
        return new ReligionDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.END);
        View view = inflater.inflate(R.layout.fragment_dialog_basicinfo, container, false);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        Search = (EditText) view.findViewById(R.id.etSearch);
        // Fixed size tells the RecyclerView that its own size does not depend on the adapter's
        // contents. The vertical LinearLayoutManager lays the entries out in a single column.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Forwards the tapped name and id, then dismisses so only one selection is delivered
        // per opening.
        countryselected = new DialogReligionAdapter.countryselection() {
            @Override
            public void country(String name, String id) {
                selectVal.selection(name,id);
                dismiss();
            }
        };
        // Without arguments no adapter is attached and the list stays empty. The search field gets
        // no watcher here, so the list cannot be filtered.
        if(getArguments()!=null){
            listvalues = (Religion) getArguments().getSerializable("list");
            adapter = new DialogReligionAdapter(listvalues);
            adapter.setReligionselection(countryselected);
            rvList.setAdapter(adapter);

        }
        return view;
    }

    public interface selection{
        void selection(String name,String id);
    }

    public void setSelectionval(selection selection){
        this.selectVal = selection;
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }
}
