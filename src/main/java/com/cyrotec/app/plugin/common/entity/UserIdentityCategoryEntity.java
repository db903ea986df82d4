package com.cyrotec.app.plugin.common.entity;

import java.util.ArrayList;

/**
 * A category of user identities and its identities (type_id is a user's role_id).
 */
public class UserIdentityCategoryEntity {

    public ArrayList<UserIdentityCategorySubTypeEntity> sub_types;

    public static class UserIdentityCategorySubTypeEntity {
        public int type_id;
        public String name;
    }
}
