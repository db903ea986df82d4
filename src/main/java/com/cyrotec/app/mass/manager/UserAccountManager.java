package com.cyrotec.app.mass.manager;

/** The account of the signed-in user, 0 when nobody is signed in. */
public class UserAccountManager {

    private static final UserAccountManager instance = new UserAccountManager();

    public static UserAccountManager getInstance() {
        return instance;
    }

    public long getUid() {
        return UserInfoManager.getInstance().getUid();
    }
}
