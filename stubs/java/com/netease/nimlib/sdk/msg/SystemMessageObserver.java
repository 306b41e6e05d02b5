// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): observer of the unread count.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;

public interface SystemMessageObserver {
    /** Hears the new unread total whenever it changes. */
    void observeUnreadCountChange(Observer<Integer> observer, boolean register);
}
