package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;

import org.apache.http.Header;

/**
 * Calls another user through the platform's transfer number: the server hands out a number that
 * connects to the callee, and the dialer opens with it. The caller's phone must be verified.
 */
public class CallTransferManager {

    private static final CallTransferManager instance = new CallTransferManager();

    public static CallTransferManager getInstance() {
        return instance;
    }

    public void call400(Activity activity, String source, String infoId, long toCustomerId) {
        call400(activity, source, infoId, toCustomerId, "", null);
    }

    /**
     * @param source where the call was started, for the server's statistics
     * @param infoId the supply or post the call is about
     * @param extra  more parameters for the server, or null
     */
    public void call400(Activity activity, String source, String infoId, long toCustomerId, String stag, String extra) {
        if (activity == null || PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", activity)) {
            return;
        }
        API.fetch(new Call400Request(source, infoId, toCustomerId, stag, extra), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                Call400Response result = (Call400Response) response;
                if (result == null || result.isStatusError() || TextUtils.isEmpty(result.phone)) {
                    Toast.makeText(activity, "拨号失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.phone)));
            }

            @Override
            public void failedResponse(int statusCode, String message, Header[] headers) {
                super.failedResponse(statusCode, message, headers);
                Toast.makeText(activity, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }, source);
    }

    @Post("call/transfer/call400")
    public static class Call400Request extends YmtRequest<Call400Response> {
        private final String source;
        private final String info_id;
        private final long to_customer_id;
        private final String stag;
        private final String extra;

        public Call400Request(String source, String infoId, long toCustomerId, String stag, String extra) {
            this.source = source;
            this.info_id = infoId;
            this.to_customer_id = toCustomerId;
            this.stag = stag;
            this.extra = extra;
        }
    }

    public static class Call400Response extends YmtResponse {
        /** The number to dial. */
        public String phone;
    }
}
