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
 * Praise request callback. On success it marks the entity praised and restyles the button to match
 * a praised bind.
 */
class BusinessCircleVideoFullView$3$1 extends APICallback<UserInfoApi.BusinessCircleAddPraiseResponse> {
    final  BusinessCircleVideoFullView$3 outer;

    BusinessCircleVideoFullView$3$1(BusinessCircleVideoFullView$3 outer) {
        this.outer=outer;
    }
    


    @Override
    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        onPraiseResult(request, (UserInfoApi.BusinessCircleAddPraiseResponse) response);
    }

    public void onPraiseResult(IAPIRequest request, UserInfoApi.BusinessCircleAddPraiseResponse response) {
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).dismissProgressDialog();
        if (request instanceof UserInfoApi.BusinessCircleAddPraiseRequest) {
            // A null or error response leaves the entity and view unchanged and shows no message.
            if (response != null && !response.isStatusError()) {
                outer.entity.is_praise = 1;
                outer.outer.praiseIcon.setImageResource(R.drawable.icon_video_praise);
                outer.outer.praiseLayout.setBackgroundResource(R.drawable.bg_green_stroke_with_corners_px_18);
                outer.outer.praiseText.setTextColor(outer.outer.getResources().getColor(R.color.color_00ac8b));
                ToastUtil.show("+1赞");
                // Derived from the bind-time count, e.g. praiseCount 12 stores 13, the same value
                // addPraise displays.
                outer.entity.support = outer.outer.praiseCount + 1;
                outer.outer.addPraise();
            }
        }
    }
}
