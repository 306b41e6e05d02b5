// Stand-in for the Baidu Trace (Yingyan) SDK (vendor SDK, BaiduTraceSDK): an entity list query.
package com.baidu.trace.api.entity;

public class EntityListRequest {
    private long serviceId;
    private int pageIndex = 1;
    private int pageSize = 100;
    private FilterCondition filterCondition;

    /**
     * The service id is stored but never read here, while the SDK sends it with the query.
     */
    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setFilterCondition(FilterCondition filterCondition) {
        this.filterCondition = filterCondition;
    }

    public FilterCondition getFilterCondition() {
        return filterCondition;
    }
}
