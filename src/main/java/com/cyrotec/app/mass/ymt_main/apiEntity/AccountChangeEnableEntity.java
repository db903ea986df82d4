/*
 * Plain data holder carrying only a new customer id as a long.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class AccountChangeEnableEntity{
    public long new_customer_id;//母账号cid
}
