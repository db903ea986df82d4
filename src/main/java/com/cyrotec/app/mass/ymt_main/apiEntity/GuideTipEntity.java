/*
 * Plain data holder of a picture url and the url it targets.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class GuideTipEntity {
    public String pic_url;
    public String target_url;
}
