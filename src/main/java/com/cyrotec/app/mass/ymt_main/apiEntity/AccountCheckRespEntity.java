/*
 * Plain data holder carrying one long field, old_cid.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class AccountCheckRespEntity {
    public long old_cid;
}
