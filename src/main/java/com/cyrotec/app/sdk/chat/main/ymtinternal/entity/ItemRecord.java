/*
 * Mutable holder pairing a top position with a height.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.entity;

public class ItemRecord {
    public int height;
    public int top;
}
