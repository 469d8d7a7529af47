package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.R;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogReligionAdapter extends RecyclerView.Adapter<DialogReligionAdapter.ViewHolder> {

    private Religion names_id;
    countryselection counryVal;

    public DialogReligionAdapter(Religion names_id) {
        this.names_id = names_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textViewName.setText(names_id.getReligion().get(position).getName());
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counryVal.country(names_id.getReligion().get(position).getName(), names_id.getReligion().get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names_id.getReligion().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
        }
    }

    public void setReligionselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
