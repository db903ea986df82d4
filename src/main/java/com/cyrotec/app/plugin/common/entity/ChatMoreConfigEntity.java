/*
 * Per-dialog settings: dialog id, a refuseMsg flag and an int setTop.
 */
package com.cyrotec.app.plugin.common.entity;

public class ChatMoreConfigEntity {

    public String dialogId;
    public boolean refuseMsg;
    public int setTop;
}
