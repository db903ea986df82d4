package com.cyrotec.app.plugin.common.adapter.rvLayoutManager;

/**
 * An adapter that marks rows which stick to the top of a list laid out by
 * StickyHeadersLinearLayoutManager.
 */
public interface StickyHeaders {

    boolean isStickyHeader(int position);
}
