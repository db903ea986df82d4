/*
 * Pairs a field-less request, posted to the path in its Post annotation, with a response whose
 * result holds the auto-reply settings as a ReplyInfoEntity.
 */
package com.cyrotec.app.mass.ymt_main.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.apiEntity.ReplyInfoEntity;

/*
	免打扰设置
 */
public class AutoReplyApi {
    @Post("pub/v10/appim/auto_reply/infov1")
    public static class AutoReplyRequest extends YmtRequest<AutoReplyResponse> {

    }

    public static class AutoReplyResponse extends YmtResponse {
        public ReplyInfoEntity result;
    }
}
