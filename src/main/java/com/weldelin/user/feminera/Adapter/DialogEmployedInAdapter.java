package com.weldelin.user.feminera.Adapter;

import java.util.ArrayList;

/**
 * Lists strings and reports the tapped one with its index in the full (unfiltered) list, which
 * callers store as the server code.
 */
public class DialogEmployedInAdapter extends NameListAdapter<String> {

    private final ArrayList<String> original;
    basicdialogeducation basicVal;

    public DialogEmployedInAdapter(ArrayList<String> values) {
        super(values);
        this.original = values;
    }

    @Override
    String name(String row) {
        return row;
    }

    @Override
    void picked(String row) {
        // The index comes from the original list, so filtering does not change it. With [A, B, C]
        // filtered to [C], tapping C reports 2. A duplicate reports its first index.
        basicVal.basiceployee(row, original.indexOf(row));
    }

    public void filterList(ArrayList<String> filterdNames) {
        setRows(filterdNames);
    }

    public void setBasicdialog(basicdialogeducation basic) {
        this.basicVal = basic;
    }

    public interface basicdialogeducation {
        void basiceployee(String value, int position);
    }
}
