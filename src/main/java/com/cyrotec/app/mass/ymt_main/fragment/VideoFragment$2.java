package com.cyrotec.app.mass.ymt_main.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;

import org.apache.http.Header;

/**
 * Callback for the delete request. Any server response closes the screen with result true. A
 * network failure only shows a toast and keeps the screen open.
 */
class VideoFragment$2 extends APICallback<YmtResponse> {
    final VideoFragment fragment;

    public void completedResponse(IAPIRequest baseAPIReq, IAPIResponse baseResp) {
        AppMethodBeat.i(76787);
        onDeleteResponse(baseAPIReq, (YmtResponse) baseResp);
        AppMethodBeat.o(76787);
    }

    @Override
    public void failedResponse(int statusCode, String message, Header[] headers) {
        AppMethodBeat.i(76785);
        YMTToastUtil.showToast(fragment.context, "网络异常，请稍后再试");
        AppMethodBeat.o(76785);
    }

    public void onDeleteResponse(IAPIRequest baseAPIReq, YmtResponse baseResp) {
        AppMethodBeat.i(76786);
        // Only status 10012 shows "视频不存在". Every other status shows "删除成功".
        if (baseResp.getStatus() == 10012) {
            YMTToastUtil.showToast(fragment.context, "视频不存在");

        } else {

            YMTToastUtil.showToast(fragment.context, "删除成功");
        }
        fragment.finishWithResult(true);
        AppMethodBeat.o(76786);
    }

    VideoFragment$2(VideoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
