package com.brilaria.losame.ui.chat;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.nim.DemoCache;
import com.brilaria.losame.nim.NimDemoLocationProvider;
import com.brilaria.losame.nim.SessionHelper;
import com.brilaria.losame.nim.nimLogin.NimLogin;
import com.brilaria.losame.nimconfig.NimSDKOptionConfig;
import com.brilaria.losame.ui.fragment.MessageCenterFragment;
import com.brilaria.losame.utils.SpfUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.StubServer;

/** What the chat and message tests share: the IM set up as the start does, logins, the partner's phone. */
class ChatTesting {
    /** As the splash screen's initNim: the IM, the UIKit, the card parser and holders, the location provider. */
    static void startIm() {
        Context app = RuntimeEnvironment.getApplication();
        DemoCache.setContext(app);
        NIMClient.init(app, null, NimSDKOptionConfig.getSDKOptions(app));
        NimUIKit.init(app, new UIKitOptions());
        SessionHelper.init();
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());
    }

    /** The app now holds this user's token and IM account, as after a login. */
    static void use(StubServer.User user) {
        SpfUtils.saveString("token", user.token);
        SpfUtils.saveString("user_id", String.valueOf(user.id));
        SpfUtils.saveString("user_entity", "u" + user.id);
        SpfUtils.saveString("yx_token", "yx-" + user.token);
        NimLogin.init().startLogin(null);
        CoupleTestSupport.await(() -> ("u" + user.id).equals(NimUIKit.getAccount()));
    }

    /** The message tab, as MainActivity's tab 3 shows it. */
    static MessageCenterFragment messageTab() {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageCenterFragment tab = new MessageCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** A form POST to the stand-in backend as the user's own phone sends it. */
    static void post(StubServer server, StubServer.User user, String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder("token=" + user.token);
        for (int i = 0; i < pairs.length; i += 2) {
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.base + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!answer.contains("\"code\":1")) {
            throw new AssertionError(path + " " + answer);
        }
    }
}
