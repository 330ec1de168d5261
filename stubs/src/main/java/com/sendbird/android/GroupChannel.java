// Stands in for the Sendbird Chat SDK v3 group channel (com.sendbird.android.GroupChannel): one instance per channel URL
// in the in-process chat service, with each member's read time; unread counts and the last message are those of the
// current user (see SendBird).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupChannel extends BaseChannel {
    static final Map<String, GroupChannel> channels = new LinkedHashMap<>();
    private final boolean isDistinct;
    private final Map<User, Long> readAt = new HashMap<>();

    private GroupChannel(String url, boolean isDistinct) {
        super(url);
        this.isDistinct = isDistinct;
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }

    // A distinct channel with the same members is reused. Name, cover, data and custom type are not kept: nothing reads them.
    public static void createChannelWithUserIds(List<String> userIds, boolean isDistinct, String name, String coverUrl,
                                                String data, String customType, GroupChannelCreateHandler handler) {
        SendBird.async(() -> {
            User creator = SendBird.requireUser();
            Set<User> users = new LinkedHashSet<>();
            users.add(creator);
            for (String userId : userIds) users.add(SendBird.user(userId));
            if (isDistinct)
                for (GroupChannel channel : channels.values())
                    if (channel.isDistinct && new HashSet<>(channel.members).equals(users)) return channel;
            GroupChannel channel = new GroupChannel(String.valueOf(channels.size() + 1), isDistinct);
            channels.put(channel.getUrl(), channel);
            channel.join(creator, users);
            return channel;
        }, handler::onResult);
    }

    public static void getChannel(String url, GroupChannelGetHandler handler) {
        SendBird.async(() -> {
            GroupChannel channel = channels.get(url);
            if (channel == null) throw new SendBirdException("Channel not found: " + url);
            return channel;
        }, handler::onResult);
    }

    public void inviteWithUserIds(List<String> userIds, GroupChannelInviteHandler handler) {
        SendBird.async(() -> {
            User inviter = SendBird.requireUser();
            List<User> users = new ArrayList<>();
            for (String userId : userIds) users.add(SendBird.user(userId));
            join(inviter, users);
            return null;
        }, (value, e) -> handler.onResult(e));
    }

    public void leave(GroupChannelLeaveHandler handler) {
        SendBird.async(() -> {
            User user = SendBird.requireUser();
            SendBird.dispatch(members, null, channelHandler -> channelHandler.onUserLeft(this, user));
            members.remove(user);
            return null;
        }, (value, e) -> handler.onResult(e));
    }

    public void markAsRead() {
        BaseMessage lastMessage = getLastMessage();
        readAt.put(SendBird.currentUser, lastMessage == null ? 0 : lastMessage.createdAt);
    }

    public List<User> getMembers() {
        return new ArrayList<>(members);
    }

    public int getMemberCount() {
        return members.size();
    }

    public BaseMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMessageCount() {
        long read = readAt.getOrDefault(SendBird.currentUser, 0L);
        int count = 0;
        for (BaseMessage message : messages)
            if (message.createdAt > read && message.sender != SendBird.currentUser) count++;
        return count;
    }

    // The one who creates or invites joins at once; the others as their invitation preference lets them (an invitation
    // that is not auto-accepted is not kept: nothing can accept it).
    private void join(User by, Collection<User> users) {
        for (User user : users)
            if (!members.contains(user) && (user == by || user.autoAccept)) {
                members.add(user);
                if (user != by) SendBird.dispatch(members, null, handler -> handler.onUserJoined(this, user));
            }
    }

    public interface GroupChannelCreateHandler { void onResult(GroupChannel channel, SendBirdException e); }

    public interface GroupChannelGetHandler { void onResult(GroupChannel channel, SendBirdException e); }

    public interface GroupChannelInviteHandler { void onResult(SendBirdException e); }

    public interface GroupChannelLeaveHandler { void onResult(SendBirdException e); }
}
