/*
 * Lists packages as "name-price" text rows and reports the tapped package's name, id and price to
 * a callback. The Packages object given to the constructor supplies both the row count and each
 * row's data. setCountryselection must register the callback before any row is tapped.
 */
package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelin.user.feminera.Pojo.PackageList;
import com.weldelin.user.feminera.Pojo.Packages;
import com.weldelin.user.feminera.R;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    private Packages names_id;
    /**
     * Receives row taps; it is set through setCountryselection.
     */
    countryselection counryVal;


    public PackageAdapter(Packages names_id) {
        this.names_id = names_id;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // For example, a package named Gold priced 500 shows as "Gold-500".
        holder.textViewName.setText(names_id.getPackage().get(position).getName() + "-" +names_id.getPackage().get(position).getPrice());
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the name, id and price in that order, matching the interface's
                // parameters.
                counryVal.country(names_id.getPackage().get(position).getName(),names_id.getPackage().get(position).getId(),names_id.getPackage().get(position).getPrice());

            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count comes straight from the package list, so it always matches what
        // onBindViewHolder indexes.
        return names_id.getPackage().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;

        ViewHolder(View itemView) {
            super(itemView);
            //initializing views
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);


        }
    }

    public void setCountryselection(countryselection country_selection )
    {
        this.counryVal = country_selection;
    }

    /**
     * Callback that receives the tapped package's name, id and price as strings.
     */
    public interface countryselection
    {
        void country(String name,String id,String prices);
    }
}
