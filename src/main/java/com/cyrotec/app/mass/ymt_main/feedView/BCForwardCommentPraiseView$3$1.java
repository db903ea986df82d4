package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.util.ToastUtil;

/**
 * Handles the add-praise response. It updates both the captured entity and the owner's praise
 * label.
 */
class BCForwardCommentPraiseView$3$1 extends APICallback<UserInfoApi.BusinessCircleAddPraiseResponse> {
    final BCForwardCommentPraiseView$3 parent;

    BCForwardCommentPraiseView$3$1(BCForwardCommentPraiseView$3 listener) {
        this.parent = listener;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        this.handlePraiseResponse(request, (UserInfoApi.BusinessCircleAddPraiseResponse)response);
    }

    /**
     * The progress dialog is closed on any response, before the success check. The current
     * activity must be a YmtPluginActivity or the cast throws.
     */
    public void handlePraiseResponse(IAPIRequest request, UserInfoApi.BusinessCircleAddPraiseResponse response) {
        ((YmtPluginActivity)BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
        if (request instanceof UserInfoApi.BusinessCircleAddPraiseRequest && null != response && !response.isStatusError()) {
            this.parent.entity.is_praise = 1;
            this.parent.owner.tvPraise.setCompoundDrawables(this.parent.owner.praisedIcon, null, null, null);
            this.parent.owner.tvPraise.setTextColor(this.parent.owner.getResources().getColor(R.color.color_00ac8b));
            ToastUtil.showToast("+1赞");
            // Stores the same value that addPraise then shows. Support 5 becomes 6 in the entity
            // and in the label.
            this.parent.entity.support = this.parent.owner.supportCount + 1;
            this.parent.owner.addPraise();
        }
    }
}
