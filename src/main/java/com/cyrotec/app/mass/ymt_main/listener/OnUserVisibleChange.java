/*
 * One callback that passes a boolean saying whether something is visible to the user.
 */
package com.cyrotec.app.mass.ymt_main.listener;

public interface OnUserVisibleChange {
    void onUserVisibleChange(boolean isVisibleToUser);
}
