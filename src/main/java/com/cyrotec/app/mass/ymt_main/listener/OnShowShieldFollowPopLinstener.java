/*
 * Callback taking an int array location, a UserBusinessCircleEntity and a shop name string.
 */
package com.cyrotec.app.mass.ymt_main.listener;

import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;

public interface OnShowShieldFollowPopLinstener {
    void onShowShieldFollowPop(int[] location,UserBusinessCircleEntity entity,String shopName);
}
