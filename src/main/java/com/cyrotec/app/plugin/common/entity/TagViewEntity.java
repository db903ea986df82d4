/*
 * A serializable tag image URL with its int width and height.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class TagViewEntity implements Serializable {

    public String url;
    public int width;
    public int height;
}
