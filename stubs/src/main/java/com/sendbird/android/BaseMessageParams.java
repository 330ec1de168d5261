// Stands in for the Sendbird Chat SDK v3 message params base (com.sendbird.android.BaseMessageParams).
package com.sendbird.android;

public abstract class BaseMessageParams {
    public enum PushNotificationDeliveryOption { DEFAULT }
}
