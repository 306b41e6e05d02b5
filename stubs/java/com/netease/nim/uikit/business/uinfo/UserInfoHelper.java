// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): names of IM users for display.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoHelper {
    /** Profile name, else the account. */
    public static String getUserName(String account) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** Friend alias, else the user name. */
    public static String getUserDisplayName(String account) {
        String alias = LocalNim.get().getFriendAlias(account);
        return !TextUtils.isEmpty(alias) ? alias : getUserName(account);
    }
}
