/*
 * Splits wallet cards into today's unread list and the history list.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

import java.util.ArrayList;

public class WalletCardResponseEntity {

    public ArrayList<WalletCardEntity> today_unread_cards;
    public ArrayList<WalletCardEntity> history_cards;

}
