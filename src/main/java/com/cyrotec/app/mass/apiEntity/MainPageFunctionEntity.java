package com.cyrotec.app.mass.apiEntity;

/** One function entry of the main page: its icon, title and where it leads. */
public class MainPageFunctionEntity {
    private String title;
    private String icon_url;
    private String target_url;

    public String getTitle() {
        return title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getTarget_url() {
        return target_url;
    }
}
