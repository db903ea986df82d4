/*
 * Serializable popup record with master and sub types, a result payload and a sort key. The
 * creation time is stamped from the system clock in the constructor, and entries compare by
 * popSort in ascending order.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;

public class PopupEntry implements Serializable, Comparable<PopupEntry> {
    public String popupMasterType;
    public String popupSubType;
    public PopupResult popupResult;
    public int popSort;
    public long createAt;

    public PopupEntry() {
        createAt = System.currentTimeMillis();
    }

    @Override
    public int compareTo(PopupEntry another) {
        // Integer.compare gives popSort 1 before 2 without the overflow that subtracting the two
        // values could cause.
        return Integer.compare(popSort, another.popSort);
    }
}
