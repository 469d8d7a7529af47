/*
 * Shows a plain list of Subcaste rows by name through NameListAdapter. A tapped row's name and id
 * go to the listener given to setCasteselection, which has to be set before the first tap.
 */
package com.weldelin.user.feminera.Adapter;

import com.weldelin.user.feminera.Pojo.Subcaste;

import java.util.List;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogSubCasteAdapter extends NameListAdapter<Subcaste> {

    /**
     * Stays null until setCasteselection is called; picked() calls it directly.
     */
    countryselection counryVal;

    public DialogSubCasteAdapter(List<Subcaste> names_id) {
        super(names_id);
    }

    @Override
    String name(Subcaste row) {
        return row.getName();
    }

    @Override
    void picked(Subcaste row) {
        counryVal.country(row.getName(), row.getId());
    }

    public void setCasteselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
