// Stands in for the Sendbird Chat SDK v3 channel base (com.sendbird.android.BaseChannel): a channel of the in-process chat
// service with its members and its messages in the order sent (increasing ids and creation times).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseChannel {
    private static long lastMessageId;
    private static long lastCreatedAt;
    private final String url;
    final List<User> members = new ArrayList<>();
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void sendUserMessage(String message, SendUserMessageHandler handler) {
        SendBird.async(() -> add(new UserMessage(message)), handler::onSent);
    }

    public void sendFileMessage(FileMessageParams params, SendFileMessageHandler handler) {
        SendBird.async(() -> add(new FileMessage(params)), handler::onSent);
    }

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }

    // Only MessageTypeFilter.ALL exists and no message has a custom type, so neither narrows the result.
    public void getPreviousMessagesById(long messageId, boolean isInclusive, int limit, boolean reverse,
                                        MessageTypeFilter messageTypeFilter, String customType, GetMessagesHandler handler) {
        SendBird.async(() -> previous(messageId, isInclusive, limit, reverse), handler::onResult);
    }

    /** The last limit messages before messageId (or up to it, inclusive), oldest first unless reverse. */
    List<BaseMessage> previous(long messageId, boolean isInclusive, int limit, boolean reverse) {
        List<BaseMessage> page = new ArrayList<>();
        for (BaseMessage message : messages)
            if (message.messageId < messageId || isInclusive && message.messageId == messageId) page.add(message);
        page = new ArrayList<>(page.subList(Math.max(0, page.size() - limit), page.size()));
        if (reverse) Collections.reverse(page);
        return page;
    }

    private <M extends BaseMessage> M add(M message) throws SendBirdException {
        message.sender = SendBird.requireUser();
        message.messageId = ++lastMessageId;
        message.createdAt = lastCreatedAt = Math.max(System.currentTimeMillis(), lastCreatedAt + 1);
        messages.add(message);
        SendBird.dispatch(members, message.sender, handler -> handler.onMessageReceived(this, message));
        SendBird.dispatch(members, null, handler -> handler.onChannelChanged(this));
        return message;
    }

    public enum MessageTypeFilter { ALL }

    public interface SendUserMessageHandler { void onSent(UserMessage message, SendBirdException e); }

    public interface SendFileMessageHandler { void onSent(FileMessage message, SendBirdException e); }

    public interface GetMessagesHandler { void onResult(List<BaseMessage> messages, SendBirdException e); }
}
