/*
 * Shows plain strings through NameListAdapter, with each row's label being the string itself. A
 * tap passes that string to the listener set by setBasicdialog, and filterList swaps in another
 * list.
 */
package com.weldelin.user.feminera.Adapter;

import java.util.ArrayList;

/**
 * Lists plain strings in a dialog and reports the tapped one.
 */
public class DialogCustomAdapter extends NameListAdapter<String> {

    basicdialog basicVal;

    public DialogCustomAdapter(ArrayList<String> values, String key) {
        super(values);
    }

    @Override
    String name(String row) {
        return row;
    }

    @Override
    void picked(String row) {
        // Calls the listener directly, so setBasicdialog must have run before any row is tapped.
        basicVal.basic(row);
    }

    public void filterList(ArrayList<String> filterdNames) {
        // Replaces the shown rows with the caller's filtered list and redraws them.
        setRows(filterdNames);
    }

    public void setBasicdialog(basicdialog basic) {
        this.basicVal = basic;
    }

    public interface basicdialog {
        void basic(String value);
    }
}
