/*
 * Holds nine string keys, each the lower-case snake_case of its own name; NORMAL has the same text
 * as UserCenterConstants.NORMAL.
 */
package com.cyrotec.app.mass.ymt_main;

public class UserFollowConstants {

    public static final String NORMAL = "normal";
    public static final String FOLLOW = "follow";
    public static final String JUMP_CARD = "jump_card";
    public static final String PHONEBOOK = "phonebook";
    public static final String ONE_WORD = "one_word";
    public static final String IMAGE = "image";
    public static final String NEWS_TIPS = "news_tips";
    public static final String AD = "ad";

    public static final String EMPTY = "empty";

}
