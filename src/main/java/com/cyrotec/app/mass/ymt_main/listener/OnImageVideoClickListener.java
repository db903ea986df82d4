/*
 * Callback taking a list of VideoPicPreviewEntity items, a UserBusinessCircleEntity and an int
 * position.
 */
package com.cyrotec.app.mass.ymt_main.listener;

import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;

import java.util.List;

public interface OnImageVideoClickListener {
    void onImageVideoClick(List<VideoPicPreviewEntity> entities, UserBusinessCircleEntity entity, int position);
}
