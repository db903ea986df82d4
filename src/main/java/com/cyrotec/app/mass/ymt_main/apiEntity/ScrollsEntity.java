/*
 * Plain data holder pairing an avatar, nickname and content with a target URL.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class ScrollsEntity {
    public String avatar_url;
    public String target_url;
    public String nick_name;
    public String content;
}
