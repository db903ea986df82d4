/*
 * A title and the target url tied to it.
 */
package com.cyrotec.app.plugin.common.entity;

public class ButtonEntity {

    public String title;
    public String target_url;
}
