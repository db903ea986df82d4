/*
 * Plain data holder pairing a new customer id with an old mobile number.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class AccountChangeCheckEntity {
    public long new_customer_id;
    public String old_mobile;
}
