/*
 * Paired callbacks for shielding and unshielding, each given the affected
 * UserBusinessCircleEntity.
 */
package com.cyrotec.app.mass.ymt_main.listener;

import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;

public interface OnShieldFollowLinstener {
    void onShieldFollow(UserBusinessCircleEntity entity);

    void onUnshieldFollow(UserBusinessCircleEntity entity);
}
