/*
 * Plain data holder for one scrolling supply entry's id, price and title.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * 供求滚动item
 */
public class ScrollSupplyInfoViewItem {
    public long id;
    public String price;
    public String title;
}
