// Stand-in for the Baidu Trace (Yingyan) SDK (vendor SDK, BaiduTraceSDK): the answer to an entity list query.
package com.baidu.trace.api.entity;

import java.util.List;

public class EntityListResponse {
    private final int status;
    private final String message;
    private final int total;
    private final List<EntityInfo> entities;

    public EntityListResponse(int status, String message, int total, List<EntityInfo> entities) {
        this.status = status;
        this.message = message;
        this.total = total;
        this.entities = entities;
    }

    public List<EntityInfo> getEntities() {
        return entities;
    }
}
