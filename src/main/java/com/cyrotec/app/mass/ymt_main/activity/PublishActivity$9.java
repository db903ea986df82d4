package com.cyrotec.app.mass.ymt_main.activity;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;

import org.apache.http.Header;

/**
 * Handles the publish result; every outcome dismisses the progress dialog.
 */
class PublishActivity$9 extends APICallback<MainApi.DoPublishResponse> {
    final PublishActivity activity;

    PublishActivity$9(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // com.cyrotec.app.internet.api.APICallback
    public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
        AppMethodBeat.i(77853);
        handleDoPublishResponse(iAPIRequest, (MainApi.DoPublishResponse) iAPIResponse);
        AppMethodBeat.o(77853);
    }

    public void handleDoPublishResponse(IAPIRequest iAPIRequest, MainApi.DoPublishResponse doPublishResponse) {
        AppMethodBeat.i(77851);
        // The dialog is dismissed before branching so it closes for every status.
        this.activity.dismissProgressDialog();
        // Status 0 means success: show a toast, jump to the release list and finish. isPublishing
        // stays set because the activity is closing.
        if (doPublishResponse.getStatus() == 0) {
            YMTToastUtil.showToast(this.activity.context, "发布成功");
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=my_release&back_page=main");
            this.activity.finish();
        } else if (doPublishResponse.getStatus() == 10011) {
            YMTToastUtil.showToast(this.activity.context, "不支持该地址，请重新选择");
            this.activity.isPublishing = false;
        } else if (doPublishResponse.getStatus() == 10010) {
            YMTToastUtil.showToast(this.activity.context, "不支持该品类，请重新选择");
            this.activity.isPublishing = false;
        } else {
            YMTToastUtil.showToast(this.activity.context, "系统错误，请重新选择");
            this.activity.isPublishing = false;
        }
        AppMethodBeat.o(77851);
    }

    @Override // com.cyrotec.app.internet.api.APICallback
    public void failedResponse(int i, String str, Header[] headerArr) {
        AppMethodBeat.i(77852);
        super.failedResponse(i, str, headerArr);
        Log.d("gtygty", "DoPublishRequest 接口调用失败 httpCode == " + i + "clientError == " + str);
        YMTToastUtil.showToast(this.activity.context, "网络异常，请稍后再试");
        this.activity.dismissProgressDialog();
        // Clearing the flag lets a retry go through after a network failure.
        this.activity.isPublishing = false;
        AppMethodBeat.o(77852);
    }
}
