// Stand-in for the Baidu Trace (Yingyan) SDK (vendor SDK, BaiduTraceSDK): starting/stopping the trace and gathering succeed locally (status 0); entity queries are answered from memory, the gathering entity standing at the losame.location point.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocalPlaces;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.Point;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {
    private static final String OK = "成功";
    // One trace service per process, as on a device: the trace started last and whether it gathers.
    private static Trace sTrace;
    private static boolean sGathering;
    // Last points of entities that stopped gathering, by entity name.
    private static final Map<String, Point> LAST_POINTS = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private int packInterval = 30;

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        synchronized (LAST_POINTS) {
            keepLastPoint();
            sTrace = trace;
        }
        post(listener, l -> {
            l.onBindServiceCallback(0, OK);
            l.onStartTraceCallback(0, OK);
        });
    }

    /** Stopping the trace also stops gathering. */
    public void stopTrace(Trace trace, OnTraceListener listener) {
        synchronized (LAST_POINTS) {
            keepLastPoint();
            sTrace = null;
            sGathering = false;
        }
        post(listener, l -> l.onStopTraceCallback(0, OK));
    }

    public void startGather(OnTraceListener listener) {
        synchronized (LAST_POINTS) {
            sGathering = true;
        }
        post(listener, l -> l.onStartGatherCallback(0, OK));
    }

    public void stopGather(OnTraceListener listener) {
        synchronized (LAST_POINTS) {
            keepLastPoint();
            sGathering = false;
        }
        post(listener, l -> l.onStopGatherCallback(0, OK));
    }

    /** Lists the named entities (all known ones when none is named) that have a point since the active time. */
    public void queryEntityList(EntityListRequest request, OnEntityListener listener) {
        FilterCondition filter = request.getFilterCondition();
        List<EntityInfo> found = new ArrayList<>();
        synchronized (LAST_POINTS) {
            List<String> names = filter == null ? null : filter.getEntityNames();
            if (names == null || names.isEmpty()) {
                names = new ArrayList<>(LAST_POINTS.keySet());
                if (sTrace != null && !names.contains(sTrace.getEntityName())) {
                    names.add(sTrace.getEntityName());
                }
            }
            for (String name : names) {
                Point point = pointOf(name);
                if (point != null && (filter == null || point.getLocTime() >= filter.getActiveTime())) {
                    found.add(new EntityInfo(name, point));
                }
            }
        }
        int size = Math.max(1, request.getPageSize());
        int from = Math.min(found.size(), Math.max(0, request.getPageIndex() - 1) * size);
        List<EntityInfo> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
        EntityListResponse response = new EntityListResponse(0, OK, found.size(), page);
        if (listener != null) {
            handler.post(() -> listener.onEntityListCallback(response));
        }
    }

    /** The gathering entity is where the device is now; others keep their last point. */
    private static Point pointOf(String name) {
        if (name == null) {
            return null;
        }
        if (sGathering && sTrace != null && name.equals(sTrace.getEntityName())) {
            double[] at = LocalPlaces.current();
            Point point = new Point();
            point.setLocation(new LatLng(at[0], at[1]));
            point.setLocTime(System.currentTimeMillis() / 1000);
            return point;
        }
        return LAST_POINTS.get(name);
    }

    private static void keepLastPoint() {
        if (sGathering && sTrace != null && sTrace.getEntityName() != null) {
            LAST_POINTS.put(sTrace.getEntityName(), pointOf(sTrace.getEntityName()));
        }
    }

    private interface Call {
        void run(OnTraceListener listener);
    }

    private void post(OnTraceListener listener, Call call) {
        if (listener != null) {
            handler.post(() -> call.run(listener));
        }
    }
}
