package com.cyrotec.app.mass.ymt_main.apiEntity;

public class ReplyInfoEntity {
    /**
     * status is a ResultEntity object; the numeric code is in its own status field.
     */
    public ResultEntity status;//  一键回复设置,一键回复状态码 0-无设置 1-一键回复(安心营销) 2-自动回复(专属设置)
}
