/*
 * Shows the Caste rows of a MainCast by name through NameListAdapter. A tapped row's name and id
 * go to the listener given to setCasteselection, which has to be set before the first tap.
 */
package com.weldelin.user.feminera.Adapter;

import com.weldelin.user.feminera.Pojo.Caste;
import com.weldelin.user.feminera.Pojo.MainCast;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogCasteAdapter extends NameListAdapter<Caste> {

    /**
     * Stays null until setCasteselection is called; picked() calls it directly.
     */
    countryselection counryVal;

    public DialogCasteAdapter(MainCast names_id) {
        super(names_id.getCaste());
    }

    @Override
    String name(Caste row) {
        return row.getName();
    }

    @Override
    void picked(Caste row) {
        counryVal.country(row.getName(), row.getId());
    }

    public void setCasteselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
