/*
 * Callback for taps and long presses on a list item, given its view and position.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.listener;

import android.view.View;

public interface  OnMessageDialogItemClickListener {
    void onItemClick(View view, int position);

    /**
     * 长按事件
     */
    boolean onItemLongClick(View view, int position);

}
