/*
 * Base for the dialog list adapters. A subclass supplies each row's label through name() and
 * handles a tap through picked(). The base inflates list_layout for each row, sets the label, and
 * attaches a click listener that passes the bound row to picked(). setRows swaps the whole backing
 * list and redraws; the subclasses' filterList methods are built on it.
 */
package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelin.user.feminera.R;

import java.util.List;

/**
 * A dialog's list of rows shown by name; a tap on a name reports that row.
 */
public abstract class NameListAdapter<T> extends RecyclerView.Adapter<NameListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size on every layout pass.
     */
    private List<T> rows;

    NameListAdapter(List<T> rows) {
        this.rows = rows;
    }

    abstract String name(T row);

    abstract void picked(T row);

    void setRows(List<T> rows) {
        this.rows = rows;
        // Nothing is diffed, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the listener reports exactly the row bound at this position;
        // rebinding the holder replaces the listener.
        final T row = rows.get(position);
        holder.textViewName.setText(name(row));
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picked(row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
        }
    }
}
