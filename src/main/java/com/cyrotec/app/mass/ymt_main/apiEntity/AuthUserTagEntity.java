/*
 * Holds a list of AuthCenterInfoViewItem objects under center_tags_status, with no logic.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.mass.ymt_main.viewItem.AuthCenterInfoViewItem;

import java.util.ArrayList;

public class AuthUserTagEntity {
       public   ArrayList<AuthCenterInfoViewItem> center_tags_status;
}
