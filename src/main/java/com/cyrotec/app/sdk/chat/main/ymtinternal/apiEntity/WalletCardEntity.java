/*
 * Holds a single wallet card's integer id, which is zero when unset.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

public class WalletCardEntity {

    public int id;

}
