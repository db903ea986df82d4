package com.cyrotec.app.mass.ymt_main.dialog;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;

/**
 * Result of binding WeChat with the auth code.
 */
class RedEnvelopesDialog$4 extends APICallback<UserInfoApi.AppWxBindResponse> {
    final RedEnvelopesDialog dialog;

    RedEnvelopesDialog$4(RedEnvelopesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        this.handleWxBindResult(request, ((UserInfoApi.AppWxBindResponse)response));
    }

    public void handleWxBindResult(IAPIRequest iapiRequest, UserInfoApi.AppWxBindResponse appUpdateResponse) {
        DialogHelper.dismissProgressDialog();
        if (!(appUpdateResponse.isStatusError())) {
            //绑定成功且超过100走实名认证要求
            if (appUpdateResponse.bind == 1 && this.dialog.subsidyAmount >= 100) {
                RedEnvelopesDialog.requestRealNameVerify(this.dialog, false);
            }
        }
    }
}
