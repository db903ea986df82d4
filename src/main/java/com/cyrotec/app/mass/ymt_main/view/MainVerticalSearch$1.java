package com.cyrotec.app.mass.ymt_main.view;

class MainVerticalSearch$1 extends com.cyrotec.app.internet.api.APICallback<com.cyrotec.app.plugin.common.api.SearchApi.HotSearchResponse> {
	final com.cyrotec.app.mass.ymt_main.view.MainVerticalSearch search;


	MainVerticalSearch$1(com.cyrotec.app.mass.ymt_main.view.MainVerticalSearch arg0) {
		search = arg0;
	}

	public void completedResponse(com.cyrotec.app.internet.api.IAPIRequest request, com.cyrotec.app.plugin.common.api.SearchApi.HotSearchResponse response) {
		this.handleSearchResult(request, response);
	}

	/**
	 * On a status error or an empty result, only the fallback hint is shown. Existing suggestions
	 * and the animation are left untouched.
	 */
	public void handleSearchResult(com.cyrotec.app.internet.api.IAPIRequest request, com.cyrotec.app.plugin.common.api.SearchApi.HotSearchResponse response) {
		if (response.isStatusError() || com.cyrotec.app.plugin.common.util.ListUtil.isEmpty(response.getResult())) {
			if (search.searchTextSwitcher != null) {
				search.searchTextSwitcher.setText("搜索你想要的农产品");
			}
			return;
		}
		search.suggestions = response.getResult();
		if (search.suggestions != null && search.suggestions.size() > 0) {
			// The list is shuffled, so each fetch rotates the hot words in a new order.
			java.util.Collections.shuffle(search.suggestions);
			final com.cyrotec.app.plugin.common.entity.SearchSuggestEntity item = (com.cyrotec.app.plugin.common.entity.SearchSuggestEntity) search.suggestions.get(0);
			if (item != null) {
				// The first item becomes the click target only if no suggestion has been set yet.
				if (search.currentSuggestion == null) {
					search.currentSuggestion = item;
				}
				if (search.searchTextSwitcher != null) {
					// The first response creates the animation. Later responses swap in the new
					// list and restart it.
					if (search.switcherAnimation == null) {
						search.switcherAnimation = new com.cyrotec.app.plugin.common.util.TextSwitcherAnimation(search.searchTextSwitcher, search.suggestions);
						search.switcherAnimation.create();
					} else {
						search.switcherAnimation.setTexts(search.suggestions);
						search.switcherAnimation.start();
					}
					search.switcherAnimation.setNextCallBack(search);
				}
			}
		}
	}

	/**
	 * A failed request shows the same fallback hint as an empty result.
	 */
	public void failedResponse(int errorCode, java.lang.String errorDesc, org.apache.http.Header[] headers) {
		super.failedResponse(errorCode, errorDesc, headers);
		if (search.searchTextSwitcher != null) {
			search.searchTextSwitcher.setText("搜索你想要的农产品");
		}
	}
}
