/*
 * An image's url, preview and gif urls, and its width and height.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class ImageUrlEntity implements Serializable {

    public String url;
    public String pre_url;
    public String gif_url;
    public int width;
    public int height;
}
