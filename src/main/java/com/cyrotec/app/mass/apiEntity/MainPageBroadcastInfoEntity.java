package com.cyrotec.app.mass.apiEntity;

/** One broadcast line of the main page; the title may hold HTML. */
public class MainPageBroadcastInfoEntity {
    private String title;
    private String target_url;

    public String getTitle() {
        return title;
    }

    public String getTarget_url() {
        return target_url;
    }
}
