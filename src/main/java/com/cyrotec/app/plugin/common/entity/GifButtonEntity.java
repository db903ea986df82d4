/*
 * An image url and a target url for one button.
 */
package com.cyrotec.app.plugin.common.entity;

public class GifButtonEntity {

    public String img;
    public String url;
}
