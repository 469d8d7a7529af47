package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.R;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogCountryAdapter extends RecyclerView.Adapter<DialogCountryAdapter.ViewHolder> {

    private CountryMain names_id;
    countryselection counryVal;

    public DialogCountryAdapter(CountryMain names_id) {
        this.names_id = names_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textViewName.setText(names_id.getCountry().get(position).getName());
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counryVal.country(names_id.getCountry().get(position).getName(), names_id.getCountry().get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names_id.getCountry().size();
    }

    public void filterList(CountryMain filterdNames) {
        this.names_id = filterdNames;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
        }
    }

    public void setCountryselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
