package com.cyrotec.app.mass.ymt_main.dialog;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.apache.http.Header;

/**
 * Result of the WeChat bind lookup started by the open tap.
 */
class RedEnvelopesDialog$2$1 extends APICallback<UserInfoApi.WxBindInfoListResponse> {
    final RedEnvelopesDialog$2 parentListener;

    RedEnvelopesDialog$2$1(RedEnvelopesDialog$2 parentListener) {
        super();
        this.parentListener = parentListener;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        this.handleWxBindInfo(request, ((UserInfoApi.WxBindInfoListResponse)response));
    }

    @Override
    public void failedResponse(int httpCode, String msg, Header[] error) {
        super.failedResponse(httpCode, msg, error);
        // Re-enables the open area so the user can tap again.
        this.parentListener.dialog.openLayout.setEnabled(true);
    }

    public void handleWxBindInfo(IAPIRequest iapiRequest, UserInfoApi.WxBindInfoListResponse wxBindInfoResponse) {
        DialogHelper.dismissProgressDialog();
        // On an error status or missing data, re-enable the open area and stop.
        if ((wxBindInfoResponse.isStatusError()) || (wxBindInfoResponse.data == null)) {
            this.parentListener.dialog.openLayout.setEnabled(true);
        }
        else {
            // Not bound: start WeChat login, and the flow resumes in handleWechatResp. A null
            // wxinfo counts as bound.
            if ((wxBindInfoResponse.data.wxinfo != null) && (wxBindInfoResponse.data.wxinfo.bind == 0)) {
                ShareManager.wechatLogin();
            }
            else if ((this.parentListener.dialog.subsidyAmount >= 100)) {
                RedEnvelopesDialog.requestRealNameVerify(this.parentListener.dialog, true);
            }
            else {
                this.parentListener.dialog.takeRedEnvelope();
            }
        }
    }
}
