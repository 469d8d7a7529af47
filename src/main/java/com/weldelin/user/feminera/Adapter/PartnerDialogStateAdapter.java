/*
 * Lists the areas of a State as checkbox rows for a selection dialog and keeps each area's
 * selected flag in step with its checkbox. Tapping an area's name sends its name and id to the
 * registered callback. Tapping the checkbox only updates the area object. filterList swaps in
 * another State and redraws every row.
 */
package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;

public class PartnerDialogStateAdapter extends RecyclerView.Adapter<PartnerDialogStateAdapter.ViewHolder> {

    private State names_id;
    /**
     * Receives taps on area names; set it with setCountryselection before rows are tapped.
     */
    countryselection counryVal;


    public PartnerDialogStateAdapter(State names_id) {
        this.names_id = names_id;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout_language,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textViewName.setText(names_id.getArea().get(position).getName());
        // The checkbox is set on every bind, both on and off, because a recycled row would
        // otherwise keep the previous area's tick.
        if(names_id.getArea().get(position).getSelected())
        {
            holder.cbSelect.setChecked(true);
        }
        else
        {
            holder.cbSelect.setChecked(false);
        }
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the name and id; the selected flag is not part of this callback.
                counryVal.country(names_id.getArea().get(position).getName(),names_id.getArea().get(position).getId());


            }
        });
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox after the click has toggled it and writes that value into the
                // area, so the selection survives scrolling and rebinding.
                if(holder.cbSelect.isChecked())
                {
                    names_id.getArea().get(position).setSelected(true);
                }
                else
                {
                    names_id.getArea().get(position).setSelected(false);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count comes from the current State, which filterList may have replaced.
        return names_id.getArea().size();
    }

    // replaces the shown items with the given list
    public void filterList(State filterdNames) {
        this.names_id = filterdNames;
        // Redraws all rows because the new State may differ in both size and content.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        private final CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            //initializing views
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);


        }
    }



    public void setCountryselection(countryselection country_selection )
    {
        this.counryVal = country_selection;
    }

    /**
     * Callback that receives the tapped area's name and id.
     */
    public interface countryselection
    {
        void country(String name,String id);

    }
}
