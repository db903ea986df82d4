/*
 * Plain data holder for a call record's display text and two integer settings.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

public class CallRecordStatusEntity {

    public String avatar;
    public String name;
    public String summary;
    public int sticky_on_top;
    public int call_enable;
}
