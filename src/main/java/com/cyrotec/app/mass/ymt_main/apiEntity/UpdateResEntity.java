package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * Only 1 and 0 are listed. The int default 0 reads as "not verified".
 */
public class UpdateResEntity {
    /**
     * 是否为买方认证：
     * 1是
     * <p>
     * 0 不是
     */
    public int is_buyer_verify;
}
