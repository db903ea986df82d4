/*
 * Holds integer response error codes as public static final constants, each named after and equal
 * to its own value, running from 10003 through 10012; nothing here maps a code to its meaning.
 */
package com.cyrotec.app.mass.ymt_main;

/**
 * 接口响应错误码
 */
public class YmtResponseErrors {
    public final static int RESPONSE_ERROR_10003 = 10003;
    public final static int RESPONSE_ERROR_10004 = 10004;
    public final static int RESPONSE_ERROR_10005 = 10005;
    public final static int RESPONSE_ERROR_10006 = 10006;
    public final static int RESPONSE_ERROR_10007 = 10007;
    public final static int RESPONSE_ERROR_10008 = 10008;
    public final static int RESPONSE_ERROR_10009 = 10009;
    public final static int RESPONSE_ERROR_10010 = 10010;
    public final static int RESPONSE_ERROR_10011 = 10011;
    public final static int RESPONSE_ERROR_10012 = 10012;
}
