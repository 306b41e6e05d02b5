// Stand-in for NetEase NIM SDK (vendor SDK com.netease.nimlib): the local IM behind every service; state lives in memory.
package com.netease.nimlib.local;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One object serves AuthService, MsgService, MsgServiceObserve, SystemMessageObserver, UserService and
 * FriendService. Messages are kept per account and conversation, in memory: it is the IM cloud too. A
 * P2P message sent by the logged-in account also lands, as an incoming one, in the other account's
 * conversation (custom attachments go over as their JSON, read back by the registered parsers), and
 * sendFromServer is the IM server's own send, from any account to any other (as the app's server
 * sends its cards). A P2P message sent here is also copied to the app's server (copyToServer). Observers hear only of what reaches the account logged in here.
 */
public class LocalNim implements AuthService, MsgService, MsgServiceObserve, SystemMessageObserver, UserService, FriendService {
    private static final LocalNim INSTANCE = new LocalNim();

    public static LocalNim get() {
        return INSTANCE;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    /**
     * notificationOn and notificationConfig are only stored; no status bar notification is ever
     * posted for a received message, as NIM does when its notifications are on.
     */
    private boolean notificationOn = true;
    private StatusBarNotificationConfig notificationConfig;
    private String chattingKey;

    private final Map<String, List<IMMessage>> messages = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Map<String, String>> friends = new HashMap<>();
    private final List<MsgAttachmentParser> parsers = new CopyOnWriteArrayList<>();

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Integer>> unreadObservers = new CopyOnWriteArrayList<>();

    // ---------------------------------------------------------------- client

    public synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        if (options != null && options.statusBarNotificationConfig != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
            account = info.getAccount();
            status = StatusCode.LOGINED;
        }
    }

    public <T> T service(Class<T> clazz) {
        if (clazz.isInstance(this)) {
            return clazz.cast(this);
        }
        throw new IllegalArgumentException("The NIM stand-in has no service " + clazz.getName());
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    public synchronized void setNotificationOn(boolean on) {
        notificationOn = on;
    }

    public synchronized void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    // ---------------------------------------------------------------- auth

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return LocalFuture.failed(302);
        }
        // Any non-empty account logs in without its token being checked, whereas NIM's server
        // rejects a wrong account or token.
        account = info.getAccount();
        status = StatusCode.LOGINED;
        return LocalFuture.success(info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        chattingKey = null;
        status = StatusCode.LOGOUT;
    }

    // ---------------------------------------------------------------- messages

    private String key(String sessionId, SessionTypeEnum type) {
        return key(account, sessionId, type);
    }

    private static String key(String owner, String sessionId, SessionTypeEnum type) {
        return owner + "\n" + (type == null ? SessionTypeEnum.P2P : type) + "\n" + sessionId;
    }

    /** Puts an incoming P2P message from `from` into `to`'s conversation; `to`'s unread count rises unless it has the chat open here. */
    private void receive(String to, String from, IMMessage message) {
        boolean here;
        List<RecentContact> changed;
        synchronized (this) {
            String k = key(to, from, SessionTypeEnum.P2P);
            listFor(k).add(message);
            here = to.equals(account);
            if (!(here && k.equals(chattingKey))) {
                unread.put(k, unread.getOrDefault(k, 0) + 1);
            }
            changed = Collections.singletonList(contactFor(k));
        }
        if (here) {
            deliver(receiveObservers, Collections.singletonList(message));
            deliver(recentObservers, changed);
            deliver(unreadObservers, getTotalUnreadCount());
        }
    }

    /** The attachment as the receiving side reads it: its JSON through the registered parsers, else the same object. */
    private MsgAttachment carry(MsgAttachment attachment) {
        MsgAttachment parsed = attachment == null ? null : parse(attachment.toJson(true));
        return parsed != null ? parsed : attachment;
    }

    private MsgAttachment parse(String json) {
        for (MsgAttachmentParser parser : parsers) {
            MsgAttachment parsed = parser.parse(json);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * The IM server's send (as NIM's server API): a P2P message from one account to another, text or
     * custom (attachJson is read by the registered parsers). Both sides keep it.
     */
    public void sendFromServer(String from, String to, MsgTypeEnum type, String content, String attachJson) {
        MsgAttachment attachment = attachJson == null ? null : parse(attachJson);
        List<RecentContact> changed = null;
        synchronized (this) {
            String k = key(from, to, SessionTypeEnum.P2P);
            listFor(k).add(new LocalMessage(to, SessionTypeEnum.P2P, from, MsgDirectionEnum.Out, type, content, attachment));
            if (from.equals(account)) {
                changed = Collections.singletonList(contactFor(k));
            }
        }
        if (changed != null) {
            deliver(recentObservers, changed);
        }
        receive(to, from, new LocalMessage(from, SessionTypeEnum.P2P, from, MsgDirectionEnum.In, type, content, attachment));
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        List<RecentContact> changed;
        boolean fresh;
        synchronized (this) {
            if (account == null || message == null) {
                return LocalFuture.failed(1000);
            }
            List<IMMessage> list = listFor(key(message.getSessionId(), message.getSessionType()));
            fresh = !list.contains(message);
            if (fresh) {
                list.add(message);
            }
            changed = Collections.singletonList(contactFor(key(message.getSessionId(), message.getSessionType())));
        }
        deliver(recentObservers, changed);
        String to = message.getSessionId();
        if (fresh && message.getSessionType() == SessionTypeEnum.P2P && !TextUtils.isEmpty(to) && !to.equals(message.getFromAccount())) {
            receive(to, message.getFromAccount(), new LocalMessage(message.getFromAccount(), SessionTypeEnum.P2P, message.getFromAccount(),
                    MsgDirectionEnum.In, message.getMsgType(), message.getContent(), carry(message.getAttachment())));
            copyToServer(message.getFromAccount(), to);
        }
        return LocalFuture.success(null);
    }

    /** As the IM cloud copies each P2P message to the app's server: with losame.server set, to <losame.server>/im/p2p. */
    private static void copyToServer(String from, String to) {
        String server = System.getProperty("losame.server");
        if (server == null || server.isEmpty()) {
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(server + "/im/p2p").openConnection();
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(("from=" + URLEncoder.encode(from, "UTF-8") + "&to=" + URLEncoder.encode(to, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
                http.getInputStream().close();
            } catch (IOException ignored) {
                // the app's server is away: the message itself went through
            }
        }).start();
    }

    private List<IMMessage> listFor(String key) {
        List<IMMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        return list;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        List<IMMessage> list = messages.get(key(account, sessionType));
        List<IMMessage> result = new ArrayList<>();
        if (list != null) {
            int end = (int) Math.max(0, list.size() - Math.max(0, offset));
            int start = limit <= 0 ? 0 : Math.max(0, end - limit);
            result.addAll(list.subList(start, end));
        }
        return LocalFuture.success(result);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        String prefix = account + "\n";
        for (String k : messages.keySet()) {
            if (k.startsWith(prefix) && !messages.get(k).isEmpty()) {
                result.add(contactFor(k));
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return LocalFuture.success(result);
    }

    private Contact contactFor(String key) {
        List<IMMessage> list = messages.get(key);
        IMMessage last = list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        Integer count = unread.get(key);
        return new Contact(last, count == null ? 0 : count);
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            String k = key(account, sessionType);
            messages.remove(k);
            unread.remove(k);
        }
        deliver(unreadObservers, getTotalUnreadCount());
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        String prefix = account + "\n";
        for (Map.Entry<String, Integer> e : unread.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                total += e.getValue();
            }
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Integer old;
        synchronized (this) {
            old = unread.remove(key(account, sessionType));
        }
        if (old != null && old > 0) {
            deliver(unreadObservers, getTotalUnreadCount());
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            chattingKey = TextUtils.isEmpty(account) ? null : key(account, sessionType);
        }
        if (!TextUtils.isEmpty(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        if (parser != null && !parsers.contains(parser)) {
            parsers.add(parser);
        }
    }

    /** A one-line text for a message, as shown in notices and recent contacts. */
    public static String describe(IMMessage message) {
        if (message == null) {
            return "";
        }
        switch (message.getMsgType()) {
            case image:
                return "[图片]";
            case location:
                return "[位置]";
            case custom:
                return TextUtils.isEmpty(message.getContent()) ? "[自定义消息]" : message.getContent();
            default:
                return message.getContent() == null ? "" : message.getContent();
        }
    }

    // ---------------------------------------------------------------- observers

    private <T> void deliver(final List<Observer<T>> observers, final T value) {
        main.post(() -> {
            for (Observer<T> observer : observers) {
                observer.onEvent(value);
            }
        });
    }

    private static <T> void toggle(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(recentObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        // No custom notification is ever delivered to observers registered here, unlike NIM, which
        // passes on custom notifications sent to the logged-in account.
        toggle(notificationObservers, observer, register);
    }

    @Override
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        toggle(unreadObservers, observer, register);
    }

    // ---------------------------------------------------------------- users and friends

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        // Only Name and AVATAR are kept, and every other field given is dropped, unlike NIM, which
        // saves the other profile fields too.
        if (account == null) {
            return LocalFuture.failed(1000);
        }
        User user = users.get(account);
        if (user == null) {
            user = new User(account);
            users.put(account, user);
        }
        for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
            String value = e.getValue() == null ? null : String.valueOf(e.getValue());
            if (e.getKey() == UserInfoFieldEnum.Name) {
                user.name = value;
            } else if (e.getKey() == UserInfoFieldEnum.AVATAR) {
                user.avatar = value;
            }
        }
        return LocalFuture.success(null);
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        // Only profiles saved here with updateUserInfo exist, so any other account gives null; in
        // NIM, profiles of other users come from the server into the local cache.
        return users.get(account);
    }

    private Map<String, String> myFriends() {
        Map<String, String> map = friends.get(account);
        if (map == null) {
            map = new HashMap<>();
            friends.put(account, map);
        }
        return map;
    }

    @Override
    public synchronized InvocationFuture<Void> addFriend(AddFriendData data) {
        if (account == null || data == null || TextUtils.isEmpty(data.getAccount())) {
            return LocalFuture.failed(414);
        }
        // A verify request waits for the other side, which is not here; a direct add takes effect.
        if (data.getVerifyType() == VerifyType.DIRECT_ADD && !myFriends().containsKey(data.getAccount())) {
            // Only the adder's own list gains the friend and the other account's list is left as
            // it was, unlike NIM, where a direct add makes both sides friends.
            myFriends().put(data.getAccount(), null);
        }
        return LocalFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        if (this.account == null || TextUtils.isEmpty(account)) {
            return LocalFuture.failed(414);
        }
        if (agree && !myFriends().containsKey(account)) {
            // As with a direct add, only the logged-in side records the friendship here.
            myFriends().put(account, null);
        }
        return LocalFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> updateFriendFields(String friendAccount, Map<FriendFieldEnum, Object> fields) {
        if (account == null || TextUtils.isEmpty(friendAccount) || !myFriends().containsKey(friendAccount)) {
            return LocalFuture.failed(404);
        }
        // Only ALIAS is read; other friend fields such as EXTENSION are ignored here.
        Object alias = fields.get(FriendFieldEnum.ALIAS);
        if (alias != null) {
            myFriends().put(friendAccount, String.valueOf(alias));
        }
        return LocalFuture.success(null);
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return this.account != null && myFriends().containsKey(account);
    }

    /** The alias set with updateFriendFields, or null. */
    public synchronized String getFriendAlias(String account) {
        return this.account == null ? null : myFriends().get(account);
    }

    // ---------------------------------------------------------------- value classes

    private static class User implements NimUserInfo {
        final String account;
        String name;
        String avatar;

        User(String account) {
            this.account = account;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
    }

    private static class Contact implements RecentContact {
        final IMMessage last;
        final int unreadCount;

        Contact(IMMessage last, int unreadCount) {
            this.last = last;
            this.unreadCount = unreadCount;
        }

        @Override public String getContactId() { return last == null ? null : last.getSessionId(); }
        @Override public String getFromAccount() { return last == null ? null : last.getFromAccount(); }
        @Override public SessionTypeEnum getSessionType() { return last == null ? SessionTypeEnum.P2P : last.getSessionType(); }
        @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.text : last.getMsgType(); }
        @Override public String getContent() { return describe(last); }
        @Override public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
        @Override public long getTime() { return last == null ? 0 : last.getTime(); }
        @Override public int getUnreadCount() { return unreadCount; }
    }
}
