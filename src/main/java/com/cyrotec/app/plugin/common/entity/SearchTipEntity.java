/*
 * A tip text with an image and a target URL; supply items hold lists of them.
 */
package com.cyrotec.app.plugin.common.entity;

public class SearchTipEntity {

    public String text;
    public String image;
    public String target_url;
}
