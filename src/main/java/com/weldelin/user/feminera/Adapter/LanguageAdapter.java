/*
 * Lists languages with a checkbox each and writes every checkbox click back into the matching
 * LanguageSub. The caller can therefore read the selection from the same list it passed in. The
 * checkbox is reset from the entry on every bind, so recycled rows never show another entry's
 * state.
 */
package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldelin.user.feminera.Pojo.LanguageSub;
import com.weldelin.user.feminera.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private List<LanguageSub> names_id;
    countryselection counryVal;
    public interface countryselection {
        void country(String value);
    }


    public LanguageAdapter(List<LanguageSub> names_id) {
        this.names_id = names_id;

    }

    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        holder.textViewName.setText(names_id.get(pos).getLanguage());


        // Both branches are needed because a recycled row keeps the checkbox state of the entry it
        // last showed.
        if(names_id.get(pos).isChecked())
        {
            holder.cbSelect.setChecked(true);
        }
        else
        {
            holder.cbSelect.setChecked(false);
        }

        System.out.println("language name....."+names_id.get(pos).getLanguage());
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // A click listener rather than a change listener: the setChecked calls above do not fire
        // it, so binding never writes back into the model.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time onClick runs the checkbox has already toggled, so isChecked is the
                // new state to store.
                if(holder.cbSelect.isChecked())
                {
                    names_id.get(pos).setChecked(true);
                }
                else
                {
                    names_id.get(pos).setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per LanguageSub; an empty list shows no rows.
        return names_id.size();
    }
 public void setCasteselection(countryselection counryVal) {
    this.counryVal = counryVal;
}
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        private CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);
        }
    }
}
