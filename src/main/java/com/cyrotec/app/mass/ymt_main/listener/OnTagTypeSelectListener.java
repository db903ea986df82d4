/*
 * Two callbacks: one receives a selected TagSuggestEntity, the other signals input with no
 * arguments.
 */
package com.cyrotec.app.mass.ymt_main.listener;

import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;

public interface OnTagTypeSelectListener {

    void onSelect(TagSuggestEntity entity);

    void onInput();
}
