package com.cyrotec.app.plugin.common.listener;

/**
 * Told when a comment was added; isForward says whether it was also forwarded.
 */
public interface onAddCommenSuccessWithForwardLinstener {
    void onAddCommenSuccess(String comment, long commentForwardId, boolean isForward);
}
