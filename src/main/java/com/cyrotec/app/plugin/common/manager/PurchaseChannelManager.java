/*
 * Keeps one process-wide count of new purchase requests. getPurchaseNumber posts a request to
 * purchase/purchase_number; a successful answer replaces the stored count and broadcasts it under
 * "purchase_tab". getRedNumber reads the last stored value, and clear sets it to zero until the
 * next fetch, with no broadcast from either.
 */
package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.rxbus.RxEvents;

/**
 * The number of new purchase requests shown as the red dot of the seller tab. Each fetch posts
 * "purchase_tab" so the tab redraws its dot.
 */
public class PurchaseChannelManager {

    /**
     * Created eagerly, so every caller shares this one redNumber.
     */
    private static final PurchaseChannelManager instance = new PurchaseChannelManager();
    private int redNumber;

    public static PurchaseChannelManager getInstance() {
        return instance;
    }

    public int getRedNumber() {
        return redNumber;
    }

    public void clear() {
        redNumber = 0;
    }

    public void getPurchaseNumber() {
        API.fetch(new PurchaseNumberRequest(), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                PurchaseNumberResponse result = (PurchaseNumberResponse) response;
                // A null or error response keeps the previous count and sends no event, so the tab
                // keeps its old dot.
                if (result != null && !result.isStatusError()) {
                    redNumber = result.red_number;
                    RxEvents.getInstance().post("purchase_tab", redNumber);
                }
            }
        }, "");
    }

    @Post("purchase/purchase_number")
    public static class PurchaseNumberRequest extends YmtRequest<PurchaseNumberResponse> {
    }

    public static class PurchaseNumberResponse extends YmtResponse {
        public int red_number;
    }
}
