/*
 * Holds two cover image strings and two link strings as public fields, with no logic.
 */
package com.cyrotec.app.plugin.common.entity;

public class MainTileEntity {

    public String coverImage;
    public String coverImage2;
    public String imageLink;
    public String imageLink2;
}
