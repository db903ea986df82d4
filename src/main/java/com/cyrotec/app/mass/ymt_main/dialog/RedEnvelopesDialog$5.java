package com.cyrotec.app.mass.ymt_main.dialog;

import android.view.View;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.apache.http.Header;

/**
 * Result of the real-name status check. showConfirm is true from the open tap, which shows the
 * in-dialog prompt. It is false after WeChat binding, which jumps straight to verification.
 */
class RedEnvelopesDialog$5 extends APICallback<UserInfoApi.GetRealNameVerifyResponse> {
    final RedEnvelopesDialog dialog;
    final boolean showConfirm;

    RedEnvelopesDialog$5(RedEnvelopesDialog dialog, boolean isNeedConfirm) {
        super();
        this.dialog = dialog;
        this.showConfirm = isNeedConfirm;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        this.handleRealNameResponse(request, ((UserInfoApi.GetRealNameVerifyResponse)response));
    }

    @Override
    public void failedResponse(int httpCode, String msg, Header[] error) {
        super.failedResponse(httpCode, msg, error);
        this.dialog.openLayout.setEnabled(true);
    }

    public void handleRealNameResponse(IAPIRequest iapiRequest, UserInfoApi.GetRealNameVerifyResponse response) {
        // A null response, an error status, or any status other than 2 re-enables the open area.
        // Only 2 goes on to take.
        if (response == null) {
            this.dialog.openLayout.setEnabled(true);
        }
        else if (response.isStatusError()) {
            this.dialog.openLayout.setEnabled(true);
        }
        else {
            //去领红包
            if (response.getId_verify_status_code() == 2) {
                // openLayout stays disabled here; RedEnvelopesDialog$3 re-enables it.
                this.dialog.takeRedEnvelope();
            }
            else {
                this.dialog.openLayout.setEnabled(true);
                if (this.showConfirm) {
                    this.dialog.dialogBackground.setVisibility(View.VISIBLE);
                    // Set again on each such response, replacing the earlier listeners rather than
                    // adding to them.
                    this.dialog.confirmView.setOnClickListener(new RedEnvelopesDialog$5$1(this));
                    this.dialog.cancelView.setOnClickListener(new RedEnvelopesDialog$5$2(this));
                }
                else {
                    PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=7");
                }
            }
        }
    }
}
