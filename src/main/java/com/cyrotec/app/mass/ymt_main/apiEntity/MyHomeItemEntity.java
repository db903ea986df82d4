/*
 * Ties a home item to three view resource ids and a flag for showing an unread bubble.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.mass.ymt_main.YmtMainApp;

public class MyHomeItemEntity {
    public int viewId;
    public int imageViewId;
    public int textViewId;
    /*
    *  虚拟未读消息气泡 是否显示
    * */
    public boolean hasNotification;


    /**
     * Mind the parameter order: the text id comes before the image id, unlike the field order.
     */
    public MyHomeItemEntity(int viewId, int textViewId, int imageViewId) {
        this.viewId = viewId;
        this.imageViewId = imageViewId;
        this.textViewId = textViewId;
    }

    @Override
    public String toString() {
        // Looks up textViewId as a string resource through the app instance, so it must name one.
        return YmtMainApp.getAppInstance().getString(textViewId);
    }

    public boolean isHasNotification() {
        return hasNotification;
    }

    public void setHasNotification(boolean hasNotification) {
        this.hasNotification = hasNotification;
    }
}
