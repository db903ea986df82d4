/*
 * Shared chat-module constants: the fragment argument key, negative special IDs, a product code,
 * the page size and a default chat type.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal;

/**
 * chat module constants
 */
public class ChatMainConstants {
    public static final String IS_IN_MAIN_ACTIVITY_KEY = "is_in_mainactivity";

    /**
     * Each string ID has the same number as the matching long below, so an ID matches whether it
     * arrives as text or as a number.
     */
    public static final String SPECIAL_ID_2 = "-2";
    public static final String SPECIAL_ID_3 = "-3";
    public static final String SPECIAL_ID_4 = "-4";
    public static final String SPECIAL_ID_5 = "-5";

    public static final long SPECIAL_ID_2_LONG = -2;
    public static final long SPECIAL_ID_3_LONG = -3;
    public static final long SPECIAL_ID_4_LONG = -4;
    public static final long SPECIAL_ID_5_LONG = -5;

    public static final String PRODUCT_CODE = "yp";

    public static final int PAGE_SIZE = 20;

    public static final Integer DEFAULT_CHAT_TYPE = 13;

}
