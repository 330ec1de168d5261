// Stands in for the Sendbird Chat SDK v3 message base (com.sendbird.android.BaseMessage): id, creation time and sender,
// given by the in-process chat service when the message is sent (BaseChannel.add).
package com.sendbird.android;

public abstract class BaseMessage {
    long messageId;
    long createdAt;
    User sender;

    public long getMessageId() {
        return messageId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public User getSender() {
        return sender;
    }
}
