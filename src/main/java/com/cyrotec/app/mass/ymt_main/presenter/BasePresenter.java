package com.cyrotec.app.mass.ymt_main.presenter;

/**
 * A presenter kept by PresenterLoader across configuration changes. Both methods release what
 * the presenter holds (its view or controller) when the loader is reset; each presenter
 * implements the one it needs.
 */
public interface BasePresenter {

    default void start() {
    }

    default void detach() {
    }
}
