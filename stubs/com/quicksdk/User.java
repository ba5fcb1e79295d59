/*
 * Stand-in for QuickSDK's account calls (the QuickSDK sign-in and billing SDK is not in this repo).
 * login stands for the login screen: it signs in the account named by the system property
 * "stub.account" with a new session token, and cancels when none is named.
 */
package com.quicksdk;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    public static final String ACCOUNT_PROPERTY = "stub.account";
    private static final User instance = new User();
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = System.getProperty(ACCOUNT_PROPERTY);
        if (TextUtils.isEmpty(uid)) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.createRole = createRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
