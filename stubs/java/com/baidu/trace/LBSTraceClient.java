// Stand-in for the Baidu Trace (Yingyan) SDK (vendor SDK, BaiduTraceSDK): starting/stopping the trace and gathering succeed locally (status 0). While gathering, the entity's point (the losame.location point) is taken at once and then every gather interval; with losame.server set each point goes to <losame.server>/trace/point (the trace cloud's part, kept by the stand-in backend) and entity queries are answered from <losame.server>/trace/entity, otherwise from memory.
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

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LBSTraceClient {
    private static final String OK = "成功";
    // One trace service per process, as on a device: the trace started last and whether it gathers.
    private static Trace sTrace;
    private static boolean sGathering;
    // Last points of entities that stopped gathering, by entity name.
    private static final Map<String, Point> LAST_POINTS = new LinkedHashMap<>();

    // The trace cloud is reached off the main thread, one call after another.
    private static final ExecutorService CLOUD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "trace-cloud");
        thread.setDaemon(true);
        return thread;
    });
    private static Handler sGatherHandler;
    private static int sGatherInterval = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private int packInterval = 30;

    /**
     * The context is ignored here, unlike the SDK, which binds its trace service through it.
     */
    public LBSTraceClient(Context context) {
    }

    /**
     * The pack interval is stored but never read in this stub, while the SDK uses it to pack and
     * upload gathered points.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    /**
     * Always reports status 0 on the main thread, with no service or network check, unlike the
     * SDK, which reports the real outcome.
     */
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
            sGatherInterval = gatherInterval;
            if (sGatherHandler != null) {
                sGatherHandler.removeCallbacks(GATHER);
            }
            sGatherHandler = handler;
        }
        handler.post(GATHER);
        post(listener, l -> l.onStartGatherCallback(0, OK));
    }

    public void stopGather(OnTraceListener listener) {
        synchronized (LAST_POINTS) {
            keepLastPoint();
            sGathering = false;
        }
        post(listener, l -> l.onStopGatherCallback(0, OK));
    }

    /** Takes the gathering entity's point and sends it to the trace cloud, then again after the interval. */
    private static final Runnable GATHER = new Runnable() {
        @Override
        public void run() {
            String server = System.getProperty("losame.server");
            synchronized (LAST_POINTS) {
                if (!sGathering || sTrace == null || sTrace.getEntityName() == null) {
                    return;
                }
                if (server != null && !server.isEmpty()) {
                    Point point = pointOf(sTrace.getEntityName());
                    String form = "entity=" + encode(sTrace.getEntityName())
                            + "&latitude=" + point.getLocation().getLatitude()
                            + "&longitude=" + point.getLocation().getLongitude()
                            + "&loc_time=" + point.getLocTime();
                    CLOUD.execute(() -> call(server + "/trace/point", form));
                }
                sGatherHandler.postDelayed(this, Math.max(1, sGatherInterval) * 1000L);
            }
        }
    };

    /** Lists the named entities (all known ones when none is named) that have a point since the active time. */
    public void queryEntityList(EntityListRequest request, OnEntityListener listener) {
        FilterCondition filter = request.getFilterCondition();
        String server = System.getProperty("losame.server");
        if (server != null && !server.isEmpty() && filter != null && filter.getEntityNames() != null) {
            CLOUD.execute(() -> {
                List<EntityInfo> found = new ArrayList<>();
                for (String name : filter.getEntityNames()) {
                    JSONObject data = name == null ? null : call(server + "/trace/entity?entity=" + encode(name), null);
                    if (data != null && data.has("loc_time") && data.optLong("loc_time") >= filter.getActiveTime()) {
                        Point point = new Point();
                        point.setLocation(new LatLng(data.optDouble("latitude"), data.optDouble("longitude")));
                        point.setLocTime(data.optLong("loc_time"));
                        found.add(new EntityInfo(name, point));
                    }
                }
                answer(request, found, listener);
            });
            return;
        }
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
        answer(request, found, listener);
    }

    private void answer(EntityListRequest request, List<EntityInfo> found, OnEntityListener listener) {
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

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A GET (form null) or form POST to the trace cloud; the envelope's data, or null on any failure. */
    private static JSONObject call(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                JSONObject envelope = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
                return envelope.optInt("code") == 1 ? envelope.optJSONObject("data") : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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
