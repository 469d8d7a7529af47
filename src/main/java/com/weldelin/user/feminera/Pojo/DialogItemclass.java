/*
 * Serializable holder for a list of Items that starts as an empty ArrayList, so a read before any
 * set finds no entries.
 */
package com.weldelin.user.feminera.Pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DialogItemclass implements Serializable {
    public List<Items> Itemcalss=new ArrayList<Items>();

    public List<Items> getItemcalss() {
        return Itemcalss;
    }

    public void setItemcalss(List<Items> itemcalss) {
        Itemcalss = itemcalss;
    }
}
