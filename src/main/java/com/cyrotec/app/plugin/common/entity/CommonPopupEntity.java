package com.cyrotec.app.plugin.common.entity;

/**
 * A popup of the common template: show_type picks the template, pop_payload is what it shows.
 */
public class CommonPopupEntity {

    public int show_type;
    public PopPayloadEntity pop_payload;

    public static class PopPayloadEntity {
    }
}
