// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): profiles kept in the local store.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public interface UserService {
    /** Updates the logged-in user's own profile. */
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    /** The stored profile, or null. */
    NimUserInfo getUserInfo(String account);
}
