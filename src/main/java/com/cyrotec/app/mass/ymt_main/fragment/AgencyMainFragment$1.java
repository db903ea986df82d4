package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.permission.utils.PermissionPluglnUtil;

/**
 * All three callback methods are empty, so the permission result changes nothing here.
 */
class AgencyMainFragment$1 implements PermissionPluglnUtil.PermissionCallback {
    final AgencyMainFragment owner;

    AgencyMainFragment$1(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
