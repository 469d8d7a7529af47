/*
 * Shows the ReligionList rows of a Religion by name through NameListAdapter. A tapped row's name
 * and id go to the listener given to setReligionselection, which has to be set before the first
 * tap.
 */
package com.weldelin.user.feminera.Adapter;

import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.Pojo.ReligionList;

/**
 * Lists names in a dialog and reports the tapped row as (name, id).
 */
public class DialogReligionAdapter extends NameListAdapter<ReligionList> {

    /**
     * Stays null until setReligionselection is called; picked() calls it directly.
     */
    countryselection counryVal;

    public DialogReligionAdapter(Religion names_id) {
        super(names_id.getReligion());
    }

    @Override
    String name(ReligionList row) {
        return row.getName();
    }

    @Override
    void picked(ReligionList row) {
        counryVal.country(row.getName(), row.getId());
    }

    public void setReligionselection(countryselection country_selection) {
        this.counryVal = country_selection;
    }

    public interface countryselection {
        void country(String name, String id);
    }
}
