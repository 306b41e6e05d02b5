// Stand-in for the Baidu Trace (Yingyan) SDK (vendor SDK, BaiduTraceSDK): an entity and its latest point.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.Point;

public class EntityInfo {
    private final String entityName;
    private final Point latestLocation;

    public EntityInfo(String entityName, Point latestLocation) {
        this.entityName = entityName;
        this.latestLocation = latestLocation;
    }

    public Point getLatestLocation() {
        return latestLocation;
    }
}
