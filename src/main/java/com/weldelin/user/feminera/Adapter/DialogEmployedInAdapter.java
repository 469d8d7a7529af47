package com.weldelin.user.feminera.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelin.user.feminera.R;

import java.util.ArrayList;

/**
 * Lists strings and reports the tapped one with its index in the full (unfiltered) list, which
 * callers store as the server code.
 */
public class DialogEmployedInAdapter extends RecyclerView.Adapter<DialogEmployedInAdapter.ViewHolder> {

    private final ArrayList<String> original;
    private ArrayList<String> values;
    basicdialogeducation basicVal;

    public DialogEmployedInAdapter(ArrayList<String> values) {
        this.original = values;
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
                String value = values.get(position);
                basicVal.basiceployee(value, original.indexOf(value));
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

    public void setBasicdialog(basicdialogeducation basic) {
        this.basicVal = basic;
    }

    public interface basicdialogeducation {
        void basiceployee(String value, int position);
    }
}
