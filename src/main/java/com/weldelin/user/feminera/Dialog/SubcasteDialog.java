/*
 * End-anchored list dialog that lists the subcastes of a Caste passed under argument "list" and
 * returns the tapped entry's name and id. The caller uses newInstance, sets the arguments and a
 * receiver through setSelectionval, then shows the dialog. onCreate closes an instance that has no
 * receiver. onCreateView builds a DialogSubCasteAdapter over the subcaste list and hands it
 * subcasteselected, which forwards one tap and then dismisses the dialog.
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

import com.weldelin.user.feminera.Adapter.DialogSubCasteAdapter;
import com.weldelin.user.feminera.Pojo.Caste;
import com.weldelin.user.feminera.R;

public class SubcasteDialog extends DialogFragment {
    private RecyclerView rvList;
    private Caste listvalues;
    private DialogSubCasteAdapter adapter;
    private DialogSubCasteAdapter.countryselection subcasteselected;
    private EditText Search;
    private String key;
    public selection selectVal;

    public static SubcasteDialog newInstance() {
        return new SubcasteDialog();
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
        // The search field is looked up, but this dialog neither changes its visibility nor
        // attaches a watcher. So the subcaste list cannot be filtered.
        Search = (EditText) view.findViewById(R.id.etSearch);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Named for countries but typed to the subcaste adapter's callback; it forwards name and
        // id, then dismisses.
        subcasteselected = new DialogSubCasteAdapter.countryselection() {
            @Override
            public void country(String name, String id) {
                selectVal.selection(name,id);
                dismiss();
            }
        };
        if(getArguments()!=null){
            listvalues = (Caste) getArguments().getSerializable("list");
            // When arguments are present, they must carry a Caste under "list", because
            // getSubcaste is called on it immediately. The adapter gets only that subcaste list,
            // not the Caste.
            adapter = new DialogSubCasteAdapter(listvalues.getSubcaste());
            adapter.setCasteselection(subcasteselected);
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
