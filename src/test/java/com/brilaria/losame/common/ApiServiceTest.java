/*
 * Tests ApiService's request helpers against StubServer. For each call a Recorder listener logs
 * the callbacks in order and checks that they run on the main looper, and only after the calling
 * method has returned. setUp adds an echo route that answers with the request's params and a
 * refuse route that fails with a message. The tests cover the whole envelope versus the data
 * handed over, how params travel (null values do not arrive), a failure answer, and a server that
 * cannot be reached.
 */
package com.brilaria.losame.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StubServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private StubServer server;

    /** Records the callbacks in order, with the thread they ran on. */
    static class Recorder implements OnRequestDataListener {
        /**
         * Entries look like "success:<message>", "failure:<message>" and "finish".
         */
        final List<String> events = new ArrayList<>();
        JSONObject json;
        boolean returned;
        /**
         * Starts true and is ANDed by every callback, so a single callback off the main thread or
         * before the call returned turns it false for good.
         */
        boolean onMain = true;

        @Override
        public void requestSuccess(int what, JSONObject jsonObject, String message) {
            check();
            json = jsonObject;
            events.add("success:" + message);
        }

        @Override
        public void requestFailure(int what, String message) {
            check();
            events.add("failure:" + message);
        }

        @Override
        public void Finish() {
            check();
            events.add("finish");
        }

        private void check() {
            // The test sets returned right after the call, so a callback made synchronously inside
            // the call still sees false here.
            onMain &= Looper.myLooper() == Looper.getMainLooper() && returned;
        }

        /**
         * Runs the main looper every 5 ms until "finish" is logged or 10 seconds pass; a missing
         * "finish" shows up in the callers' event assertions.
         */
        Recorder await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10_000;
            while (!events.contains("finish") && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue("callbacks on the main thread after the call returned", onMain);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The data of the answer is the parameters the server received.
        server.route("/api/test/echo", call -> call.params);
        server.route("/api/test/refuse", call -> {
            // The server's failure answer carries this message, which the listener must receive
            // unchanged (see the refuse test).
            throw new StubServer.Fail("不可以");
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "abc");
        // A null value; the echo assertions below show that it does not reach the server.
        params.put("pid", null);
        return params;
    }

    @Test
    public void successGivesTheWholeEnvelopeOrItsData() throws Exception {
        Recorder whole = new Recorder();
        // POST_SERVICE hands the listener the whole envelope: code 1, the message and a data
        // object whose upload_domain is the server base plus "/".
        ApiService.POST_SERVICE(null, "https://server.example/api/global/config", new HashMap<>(), whole);
        whole.returned = true;
        assertEquals(List.of("success:操作成功", "finish"), whole.await().events);
        assertEquals(1, whole.json.getInt("code"));
        assertEquals(server.base + "/", whole.json.getJSONObject("data").getString("upload_domain"));

        Recorder data = new Recorder();
        // POST_SERVICE_DATA hands over a different object, read here by its domain key.
        ApiService.POST_SERVICE_DATA(null, "https://server.example/api/global/config", new HashMap<>(), data);
        data.returned = true;
        assertEquals(List.of("success:操作成功", "finish"), data.await().events);
        assertEquals(server.base + "/", data.json.getString("domain"));
    }

    @Test
    public void paramsTravelAsFormQueryOrBeside() throws Exception {
        Recorder post = new Recorder();
        ApiService.POST_SERVICE_RS(null, "https://server.example/api/test/echo", params(), post);
        post.returned = true;
        // Only token arrives; the null pid is dropped.
        assertEquals("{\"token\":\"abc\"}", post.await().json.getJSONObject("data").toString());

        Recorder get = new Recorder();
        // The path's double slash still reaches the echo route, and GET_SERVICEDATA hands over the
        // echoed object itself rather than the envelope.
        ApiService.GET_SERVICEDATA(null, "https://server.example//api/test/echo", params(), get);
        get.returned = true;
        assertEquals("{\"token\":\"abc\"}", get.await().json.toString());

        Recorder body = new Recorder();
        // A JSON body sent beside the params: token still arrives, and say_ids arrives as the text
        // "[3,7]".
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"say_ids\":[3,7]}");
        ApiService.POST(null, "https://server.example/api/test/echo", params(), json, body);
        body.returned = true;
        JSONObject sent = body.await().json.getJSONObject("data");
        assertEquals("abc", sent.getString("token"));
        assertEquals("[3,7]", sent.getString("say_ids"));
    }

    @Test
    public void otherCodeGivesFailureWithTheServersMessage() throws Exception {
        Recorder recorder = new Recorder();
        ApiService.GET_SERVICE(null, "https://server.example/api/test/refuse", params(), recorder);
        recorder.returned = true;
        // The failure message is the one the route threw, followed by "finish".
        assertEquals(List.of("failure:不可以", "finish"), recorder.await().events);
    }

    @Test
    public void unreachableServerGivesFailure() throws Exception {
        server.stop();
        // losame.server is set to the address of the server just stopped, so the call finds
        // nothing listening.
        System.setProperty("losame.server", server.base);
        Recorder recorder = new Recorder();
        ApiService.POST_SERVICE(null, "https://server.example/api/global/config", params(), recorder);
        recorder.returned = true;
        recorder.await();
        // The failure message varies with the connection error, so only its prefix is checked.
        assertEquals(2, recorder.events.size());
        assertTrue(recorder.events.get(0).startsWith("failure:"));
        assertEquals("finish", recorder.events.get(1));
        // A new server is started so that tearDown has one to stop.
        server = StubServer.start();
    }
}
