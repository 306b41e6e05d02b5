// Stand-in for the Baidu Trace (Yingyan) SDK (vendor SDK, BaiduTraceSDK): which entities an entity list query wants.
package com.baidu.trace.api.entity;

import java.util.List;

public class FilterCondition {
    private List<String> entityNames;
    private long activeTime;

    public void setEntityNames(List<String> entityNames) {
        this.entityNames = entityNames;
    }

    public List<String> getEntityNames() {
        return entityNames;
    }

    /** Only entities with a point at or after this time (seconds) are listed. */
    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getActiveTime() {
        return activeTime;
    }
}
