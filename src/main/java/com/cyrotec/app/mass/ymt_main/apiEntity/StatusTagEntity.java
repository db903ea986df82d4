/*
 * Holds two lists of integer tag codes that describe a user.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.List;

public class StatusTagEntity {
    public List<Integer> user_cert_tags;//用户认证标签
    public List<Integer> user_privilege_tags;//用户权限标签
}
