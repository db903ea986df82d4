package com.cyrotec.app.mass.ymt_main.feedView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.listener.onAddCommenSuccessWithForwardLinstener;
import com.cyrotec.app.router.YMTIntent;

/**
 * Callback after a comment is added from the inline input. It updates the counts on the owner's
 * current entity, if any.
 */
class BCForwardCommentPraiseView$4 implements onAddCommenSuccessWithForwardLinstener {
    final BCForwardCommentPraiseView owner;

    BCForwardCommentPraiseView$4(BCForwardCommentPraiseView view) {
        this.owner = view;
    }

    public void onAddCommenSuccess(String comment, long commentForwardid, boolean isForward) {
        if (this.owner.entity != null) {
            ++this.owner.entity.comment_num;
            // A comment that is also a forward raises forward_count too. It then broadcasts the
            // PUBLISH_FORWARD_SUCCESS_ACTION string with the post's dynamic_id.
            if (isForward) {
                ++this.owner.entity.forward_count;
                YMTIntent broadCastIntent = new YMTIntent("publish_forward_success");
                broadCastIntent.putExtra("dynamic_id", this.owner.entity.dynamic_id);
                LocalBroadcastManager.getInstance(BaseYMTApp.getContext().getApplicationContext()).sendBroadcast(broadCastIntent);
            }

            // Labels are refreshed from the new counts, using the same zero placeholders as
            // setUpData.
            this.owner.tvComment.setText(this.owner.entity.comment_num == 0 ? "评论" : String.valueOf(this.owner.entity.comment_num));
            this.owner.tvForward.setText(this.owner.entity.forward_count == 0 ? "转发" : String.valueOf(this.owner.entity.forward_count));
        }
    }
}
