/*
 * Wraps one WhiteListDetailEntity in detail_2, which stays null when it is absent.
 */
package com.cyrotec.app.plugin.common.entity;

public class WhiteListEntity {

    public WhiteListDetailEntity detail_2;
}
