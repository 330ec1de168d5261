// Stands in for the Sendbird Chat SDK v3 entry point (com.sendbird.android.SendBird) and its hosted chat server, neither of
// which can be had: an in-process chat service (one per JVM, state in this package's statics) keeps users, group channels,
// members, messages and read state. connect() makes its user the current one: the user who connected last is the one every
// later call acts as, so another member sends by connecting as that user and using the same classes. A channel handler
// belongs to the user current when it was added and hears the events of that user's channels. Handlers and callbacks run
// on the main thread, as the SDK's do.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class SendBird {
    private static String appId;
    static User currentUser;
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();

    public static void init(String appId, Context context) {
        SendBird.appId = appId;
    }

    public static void connect(String userId, ConnectHandler handler) {
        async(() -> {
            if (appId == null) throw new SendBirdException("SendBird.init() was not called");
            return currentUser = user(userId);
        }, handler::onConnected);
    }

    public static void setChannelInvitationPreference(boolean autoAccept, SetChannelInvitationPreferenceHandler handler) {
        async(() -> requireUser().autoAccept = autoAccept, (value, e) -> handler.onResult(e));
    }

    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        handler.owner = currentUser;
        channelHandlers.put(identifier, handler);
    }

    static User requireUser() throws SendBirdException {
        if (currentUser == null) throw new SendBirdException("Connection required");
        return currentUser;
    }

    static User user(String userId) {
        return users.computeIfAbsent(userId, User::new);
    }

    /** Posts the event to the handlers owned by the given users, except those of except. */
    static void dispatch(Collection<User> to, User except, Consumer<ChannelHandler> event) {
        for (ChannelHandler handler : channelHandlers.values())
            if (to.contains(handler.owner) && handler.owner != except) post(() -> event.accept(handler));
    }

    /** Runs call on the service now and hands its result or error to the callback on the main thread. */
    static <T> void async(Call<T> call, Result<T> result) {
        T value = null;
        SendBirdException error = null;
        synchronized (SendBird.class) {
            try {
                value = call.run();
            } catch (SendBirdException e) {
                error = e;
            }
        }
        T finalValue = value;
        SendBirdException finalError = error;
        post(() -> result.deliver(finalValue, finalError));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    interface Call<T> { T run() throws SendBirdException; }

    interface Result<T> { void deliver(T value, SendBirdException e); }

    public interface ConnectHandler { void onConnected(User user, SendBirdException e); }

    public interface SetChannelInvitationPreferenceHandler { void onResult(SendBirdException e); }

    public abstract static class ChannelHandler {
        User owner;

        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onChannelChanged(BaseChannel channel) {}

        public void onUserJoined(GroupChannel channel, User user) {}

        public void onUserLeft(GroupChannel channel, User user) {}
    }
}
