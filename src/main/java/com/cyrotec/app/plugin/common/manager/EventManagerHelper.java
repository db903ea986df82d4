package com.cyrotec.app.plugin.common.manager;

import android.util.Log;

import com.cyrotec.app.plugin.common.entity.MerchantSku;

/**
 * Actions that belong to other modules' services. Paying with T-coins is the payment service,
 * which is not part of this module: the request is logged and nothing is paid.
 */
public class EventManagerHelper {

    public static void doPayWithTcoin(MerchantSku sku) {
        Log.i("EventManagerHelper", "payment is not available in this module: " + sku);
    }
}
