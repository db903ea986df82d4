package com.cyrotec.app.plugin.common.interfaces;

/**
 * Marks a home-page view that shows adverts.
 */
public interface MainPageAdView {
}
