package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class NoticeSettingActivity$6 extends APICallback<UserInfoApi.NotifyVideoConfigListResponse> {
    final NoticeSettingActivity activity;

    NoticeSettingActivity$6(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void completedResponse(IAPIRequest iRequest, IAPIResponse iResponse) {
        UserInfoApi.NotifyVideoConfigListResponse response = (UserInfoApi.NotifyVideoConfigListResponse) iResponse;
        handleVideoConfigResponse(iRequest, response);
    }

    public void handleVideoConfigResponse(IAPIRequest iRequest, UserInfoApi.NotifyVideoConfigListResponse response) {
        // A status error, a null list or an empty list all fall back to the image guide and hide
        // the video section.
        if (response.isStatusError() || response.data == null || response.data.size() <= 0) {
            activity.imgNoticeLayout.setVisibility(View.VISIBLE);
            activity.videoNoticeLayout.setVisibility(View.GONE);
            activity.videoRecyclerView.setVisibility(View.GONE);
        } else {
            activity.imgNoticeLayout.setVisibility(View.GONE);
            activity.videoNoticeLayout.setVisibility(View.VISIBLE);
            activity.videoRecyclerView.setVisibility(View.VISIBLE);

            // Relies on onResume having built the adapter before the request was sent.
            activity.videoConfigAdapter.setData(response.data);
        }
    }

    @Override
    public void failedResponse(int errorCode, String errorMsg, Header[] headers) {
        // Any failed request closes the page after showing a message, so there is no retry here.
        super.failedResponse(errorCode, errorMsg, headers);
        ToastUtil.getSystemProperty("服务暂不可用，请稍后再试");
        activity.finish();
    }
}
