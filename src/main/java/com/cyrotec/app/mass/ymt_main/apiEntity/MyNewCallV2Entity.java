package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * A recent-call entry of this module's call pages: the chat module's entry plus the caller's
 * video badge icon.
 */
public class MyNewCallV2Entity extends com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.MyNewCallV2Entity {
    private String shoot_icon;

    public String getShoot_icon() {
        return shoot_icon;
    }
}
