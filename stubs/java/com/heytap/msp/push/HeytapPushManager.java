// Stand-in for HeyTap/OPPO Push (com.heytap.msp:push, vendor SDK): init does nothing; there is no OPPO push service here.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean needLog) {
    }
}
