/*
 * Shows the countries of a CountryMain by name through NameListAdapter and sends a tapped row's
 * name and id to the listener set by setCountryselection. filterList swaps in another
 * CountryMain's rows.
 */
package com.weldelin.user.feminera.Adapter;

import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.CountryMain;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogCountryAdapter extends NameListAdapter<Country> {

    countryselection counryVal;

    public DialogCountryAdapter(CountryMain names_id) {
        super(names_id.getCountry());
    }

    @Override
    String name(Country row) {
        return row.getName();
    }

    @Override
    void picked(Country row) {
        // Calls the listener directly, so setCountryselection must have run before any row is
        // tapped.
        counryVal.country(row.getName(), row.getId());
    }

    public void filterList(CountryMain filterdNames) {
        // The caller builds the filtered CountryMain; this only replaces the shown rows and
        // redraws them.
        setRows(filterdNames.getCountry());
    }

    public void setCountryselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
