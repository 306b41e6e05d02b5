// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): login that succeeds locally for any account and token.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
