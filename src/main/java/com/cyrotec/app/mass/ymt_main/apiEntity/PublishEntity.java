/*
 * Plain data holder of a title, an icon url and a target url.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class PublishEntity {
    public String title;
    public String icon_url;
    public String target_url;
}
