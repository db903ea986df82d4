/*
 * Data holder for one wallet card, carrying only its integer id.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class WalletCardEntity {

    public int id;

}
