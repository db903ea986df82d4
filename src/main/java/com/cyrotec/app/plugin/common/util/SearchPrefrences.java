package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.util.JsonHelper;

import java.util.List;

import rx.Observable;

/** The search history of each search type, as JSON in the search preferences file. */
public class SearchPrefrences {

    private static final String PREFS = "com.cyrotec.app.mass.search.SearchPrefrences";
    private static final String KEY_HISTORY = "key_search_history_new";
    private static final SearchPrefrences INSTANCE = new SearchPrefrences();

    public static SearchPrefrences getInstance() {
        return INSTANCE;
    }

    /** The stored history of the type, newest first (an empty list when there is none). */
    public Observable<List<SearchEntity>> getSearchHistory(String type) {
        return RxPrefrences.create(PREFS).getString(KEY_HISTORY + type, "")
                .map(json -> JsonHelper.toList(json, SearchEntity[].class));
    }

    /** Replaces the stored history of the type with the list. */
    public void updateSearchHistory(String type, List<SearchEntity> history) {
        RxPrefrences.create(PREFS).put(KEY_HISTORY + type, JsonHelper.toJson(history));
    }
}
