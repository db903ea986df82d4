package com.cyrotec.app.plugin.common.fragment;

import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.view.BCommentInputView;

/**
 * Base of the moments list pages: the comment input and the picture/video preview that the hosting
 * page lays over the list (either may be absent), and the list's extra request parameter.
 */
public abstract class DynamicSuperFragmentV2 extends YmtPluginFragment {

    public BCommentInputView bc_comment_input;
    public ImageVideoPreviewView cv_image_video;
    /** Extra parameter of the list request, from the arguments. */
    public String parameter;

    /** Reads the arguments the base knows; subclasses read their own after calling this. */
    public void initData() {
        if (getArguments() != null) {
            parameter = getArguments().getString("parameter");
        }
    }

    /** Whether the list rows show their operation labels. */
    public boolean isShowOperateLabels() {
        return getArguments() != null && getArguments().getBoolean("show_operate_labels", false);
    }
}
