/*
 * Callback interface with one method that receives a MerchantSku.
 */
package com.cyrotec.app.mass.ymt_main.listener;

import com.cyrotec.app.plugin.common.entity.MerchantSku;

public interface BuyHotListener {
    public void onBuyHot(MerchantSku merchantSku);
}
