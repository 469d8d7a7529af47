/*
 * Shows the Area rows of one State by name through NameListAdapter and sends a tapped area's name
 * and id to the listener set by setCountryselection. filterList replaces the rows with another
 * State's areas.
 */
package com.weldelin.user.feminera.Adapter;

import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.State;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogStateAdapter extends NameListAdapter<Area> {

    countryselection counryVal;

    public DialogStateAdapter(State names_id) {
        super(names_id.getArea());
    }

    @Override
    String name(Area row) {
        return row.getName();
    }

    @Override
    void picked(Area row) {
        // Calls the listener directly, so setCountryselection must have run before any row is
        // tapped.
        counryVal.country(row.getName(), row.getId());
    }

    public void filterList(State filterdNames) {
        // The caller supplies a State holding the filtered areas; the list is swapped and redrawn.
        setRows(filterdNames.getArea());
    }

    public void setCountryselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
