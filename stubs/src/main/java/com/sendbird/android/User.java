// Stands in for the Sendbird Chat SDK v3 user (com.sendbird.android.User): one instance per user id in the in-process
// chat service, with the user's channel invitation preference.
package com.sendbird.android;

public class User {
    private final String userId;
    boolean autoAccept = true;

    User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
