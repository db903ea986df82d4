/*
 * Callback receiving a comment id string and a long creation time.
 */
package com.cyrotec.app.mass.ymt_main.listener;

public interface onAddCommenSuccessLinstener {
    void onAddCommentSuccess(String commentId, long createTime);
}
