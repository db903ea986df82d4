/*
 * A suggested word and the target URL it leads to, with no logic of its own.
 */
package com.cyrotec.app.plugin.common.entity;

public class SearchSuggestEntity {

    public String word;
    public String target_url;
}
