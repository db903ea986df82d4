/*
 * Groups wallet cards into today's unread list and a history list.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.ArrayList;

public class WalletCardResponseEntity {

    public ArrayList<WalletCardEntity> today_unread_cards;
    public ArrayList<WalletCardEntity> history_cards;

}
