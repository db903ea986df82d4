package com.cyrotec.app.mass.ymt_main.manager;

import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;

/**
 * Holds the home page nodes that are not laid out in the feed: the publish tab, the hover ball
 * and the mantle (cover) layer. The home presenter sets them from the page struct; the main page
 * and the home fragment read them.
 */
public class PublishPopupManager {
    private static final PublishPopupManager INSTANCE = new PublishPopupManager();

    private volatile MainPageStructEntity publishTab;
    private volatile MainPageStructEntity homePageHoverBall;
    private volatile MainPageStructEntity mantleLayer;

    private PublishPopupManager() {
    }

    public static PublishPopupManager getInstance() {
        return INSTANCE;
    }

    public MainPageStructEntity getPublishTab() {
        return publishTab;
    }

    public void setPublishTab(MainPageStructEntity publishTab) {
        this.publishTab = publishTab;
    }

    public MainPageStructEntity getHomePageHoverBall() {
        return homePageHoverBall;
    }

    public void setHomePageHoverBall(MainPageStructEntity homePageHoverBall) {
        this.homePageHoverBall = homePageHoverBall;
    }

    public MainPageStructEntity getMantleLayer() {
        return mantleLayer;
    }

    public void setMantleLayer(MainPageStructEntity mantleLayer) {
        this.mantleLayer = mantleLayer;
    }
}
