/*
 * Shows the Language list from the "language" argument in a dialog at the end edge of the window
 * and returns the choice to the listener as one string. A tap passed through the adapter callback
 * reports a single value and closes the dialog at once. The done icon instead joins every checked
 * entry, each one followed by a comma, and reports that string. setSelectionval must be called
 * before either path runs, since both call selectVal directly.
 */
package com.weldelin.user.feminera.Dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldelin.user.feminera.Adapter.LanguageAdapter;
import com.weldelin.user.feminera.Pojo.Caste;
import com.weldelin.user.feminera.Pojo.Language;
import com.weldelin.user.feminera.R;

/**
 * Dialog Box for language selection
 */
public class LanguageDialog extends DialogFragment {
    private RecyclerView rvList;
    public selection selectVal;
    private Caste listvalues;
    private EditText Search;
    private LanguageAdapter adapter;
    private LanguageAdapter.countryselection languageselected;
    private ImageView ivDone;
    private Language language;
    private String key;

    public static LanguageDialog newInstance() {
        return new LanguageDialog();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.END);
        View Inflayout = inflater.inflate(R.layout.fragment_dialog_language, container, false);
        rvList = Inflayout.findViewById(R.id.rvList);
        Search = Inflayout.findViewById(R.id.etSearch);

        ivDone=Inflayout.findViewById(R.id.ivDone);

        rvList.setHasFixedSize(true);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        languageselected = new LanguageAdapter.countryselection() {
            @Override
            public void country(String value) {
                selectVal.selection(value);
                dismiss();
            }


        };

       ivDone.setOnClickListener( new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               // For two checked entries the result is "English,Hindi,", with a trailing comma;
               // with none checked, the empty string is reported.
               String value="";
               for (int i=0;i<language.getLanguage().size();i++)
               {
                   if (language.getLanguage().get(i).isChecked())
                   {
                       value+=language.getLanguage().get(i).getLanguage()+",";
                   }
               }
               selectVal.selection(value);
               dismiss();


           }
       });


        // Without arguments, language and adapter stay null and the list shows no rows.
        if (getArguments() != null) {
            language = (Language) getArguments().getSerializable("language");
            // The done icon reads isChecked from language.getLanguage(), so what it joins depends
            // on the checked flags on those entries.
            adapter = new LanguageAdapter(language.getLanguage());
            adapter.setCasteselection(languageselected);
            rvList.setAdapter(adapter);
        }



        return Inflayout;
    }




    /**
     * Receives either one tapped value or the comma-terminated list of checked languages.
     */
    public interface selection {
        void selection(String value);

    }
    public void setSelectionval(selection selection) {
        selectVal = selection;

    }
    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }
}
