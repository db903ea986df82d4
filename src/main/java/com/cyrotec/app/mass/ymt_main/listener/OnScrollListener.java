/*
 * Scroll callbacks for start, stop and position, plus an isAutoScroll query.
 */
package com.cyrotec.app.mass.ymt_main.listener;

public interface OnScrollListener {
    void onScrollStart(int position);

    void onScrollStop(int position);

    boolean isAutoScroll();

    void onScrollPosition(int position);
}
