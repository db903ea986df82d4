package com.cyrotec.app.mass.ymt_main.apiEntity;

public class ResultEntity {
    /**
     * A primitive int, so an unset code reads as 0, the no-setting value.
     */
    public int status;//一键回复设置,一键回复状态码 0-无设置 1-一键回复(安心营销) 2-自动回复(专属设置)
}
