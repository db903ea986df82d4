/*
 * Holds one int unread count, which is 0 when it was never set.
 */
package com.cyrotec.app.plugin.common.entity;

public class UnReadEntity {

    public int unread_count;
}
