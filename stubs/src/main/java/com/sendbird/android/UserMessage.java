// Stands in for the Sendbird Chat SDK v3 text message (com.sendbird.android.UserMessage).
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    private final String message;

    UserMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
