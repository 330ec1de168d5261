// Stands in for the Sendbird Chat SDK v3 admin message (com.sendbird.android.AdminMessage). Admin messages come from the
// Sendbird dashboard, which the in-process chat service has not, so none is ever made.
package com.sendbird.android;

public class AdminMessage extends BaseMessage {
    private AdminMessage() {}
}
