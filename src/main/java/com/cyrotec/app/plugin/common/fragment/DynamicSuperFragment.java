package com.cyrotec.app.plugin.common.fragment;

import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.view.BCommentInputView;

/**
 * Base of the user's own moments list: the comment input and the picture/video preview that the
 * hosting page lays over the list (either may be absent).
 */
public abstract class DynamicSuperFragment extends YmtPluginFragment {

    public BCommentInputView bc_comment_input;
    public ImageVideoPreviewView cv_image_video;

    /** Refreshes the unread-notification count; pages without a count have nothing to refresh. */
    public void getUnreadNotifications() {
    }
}
