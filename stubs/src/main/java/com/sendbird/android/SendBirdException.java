// Stands in for the Sendbird Chat SDK v3 error (com.sendbird.android.SendBirdException) of the in-process chat service.
package com.sendbird.android;

public class SendBirdException extends Exception {
    SendBirdException(String message) {
        super(message);
    }
}
