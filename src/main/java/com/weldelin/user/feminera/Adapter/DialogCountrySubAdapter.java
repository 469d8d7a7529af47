/*
 * Shows the states of one Country by name through NameListAdapter and sends a tapped state's name
 * and id to the listener set by setCountryselection. filterList replaces the rows with another
 * Country's states.
 */
package com.weldelin.user.feminera.Adapter;

import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.State;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogCountrySubAdapter extends NameListAdapter<State> {

    countryselection counryVal;

    public DialogCountrySubAdapter(Country names_id) {
        super(names_id.getStates());
    }

    @Override
    String name(State row) {
        return row.getName();
    }

    @Override
    void picked(State row) {
        // Calls the listener directly, so setCountryselection must have run before any row is
        // tapped.
        counryVal.country(row.getName(), row.getId());
    }

    public void filterList(Country filterdNames) {
        // The caller supplies the Country holding the filtered states; the list is swapped and
        // redrawn.
        setRows(filterdNames.getStates());
    }

    public void setCountryselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
