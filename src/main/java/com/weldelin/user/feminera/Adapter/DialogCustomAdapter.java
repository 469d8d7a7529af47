package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelin.user.feminera.R;

import java.util.ArrayList;

/**
 * Lists plain strings in a dialog and reports the tapped one.
 */
public class DialogCustomAdapter extends RecyclerView.Adapter<DialogCustomAdapter.ViewHolder> {

    private ArrayList<String> values;
    basicdialog basicVal;

    public DialogCustomAdapter(ArrayList<String> values, String key) {
        this.values = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textViewName.setText(values.get(position));
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicVal.basic(values.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public void filterList(ArrayList<String> filterdNames) {
        this.values = filterdNames;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
        }
    }

    public void setBasicdialog(basicdialog basic) {
        this.basicVal = basic;
    }

    public interface basicdialog {
        void basic(String value);
    }
}
