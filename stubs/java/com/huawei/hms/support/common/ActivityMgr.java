// Stand-in for Huawei HMS Core (com.huawei.hms:base, vendor SDK): init only; there is no HMS here.
package com.huawei.hms.support.common;

import android.content.Context;

public enum ActivityMgr {
    INST;

    public void init(Context context) {
    }
}
