/*
 * Holds one entry's icon, left and right text, and target URL.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class SellerManageCenterItem {
    public String icon;
    public String left_text;
    public String right_text;
    public String target_url;
}
