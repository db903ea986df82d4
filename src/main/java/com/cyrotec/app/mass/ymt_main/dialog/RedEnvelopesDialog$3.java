package com.cyrotec.app.mass.ymt_main.dialog;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.OrderNotifyApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.HashMap;

import org.apache.http.Header;

/**
 * Result of the take request.
 */
class RedEnvelopesDialog$3 extends APICallback {
    final RedEnvelopesDialog dialog;

    RedEnvelopesDialog$3(RedEnvelopesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        // Re-enabled first, so error responses also restore the open area. An error status returns
        // without dismissing the dialog.
        this.dialog.openLayout.setEnabled(true);
        if (iapiResponse.isStatusError()) {
            return;
        }

        OrderNotifyApi.RedEnevlopsTakeResponse redEnvelopsTakeResponse = (OrderNotifyApi.RedEnevlopsTakeResponse)iapiResponse;
        // type 1 appends the amount to the server's page_url, so page_url must already carry a
        // query string. For example, 150 adds "&subsidy_amt=150". Any other type posts the amount
        // to weex listeners.
        if (this.dialog.type == 1) {
            if ((redEnvelopsTakeResponse.data != null) && (!TextUtils.isEmpty(redEnvelopsTakeResponse.data.page_url))) {
                PluginWorkHelper.jump(redEnvelopsTakeResponse.data.page_url + "&subsidy_amt=" + this.dialog.subsidyAmount);
            }
        }
        else {
            HashMap map = new HashMap();
            map.put("listener_tag", "open_red_envelops");
            map.put("subsidy_amt", Integer.valueOf(this.dialog.subsidyAmount));
            RxEvents.getInstance().post("native_to_weex_result", map);
        }

        // Dismissed after success on both paths, even when page_url is missing.
        this.dialog.dismiss();
    }

    @Override
    public void failedResponse(int httpCode, String msg, Header[] error) {
        super.failedResponse(httpCode, msg, error);
        this.dialog.openLayout.setEnabled(true);
    }
}
