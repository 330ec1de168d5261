// Stands in for the Sendbird Chat SDK v3 file message params (com.sendbird.android.FileMessageParams).
package com.sendbird.android;

public class FileMessageParams extends BaseMessageParams {
    String fileUrl;
    String fileName;
    String mimeType;
    String data;
    PushNotificationDeliveryOption pushNotificationDeliveryOption;

    public FileMessageParams setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public FileMessageParams setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public FileMessageParams setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public FileMessageParams setData(String data) {
        this.data = data;
        return this;
    }

    public FileMessageParams setPushNotificationDeliveryOption(PushNotificationDeliveryOption option) {
        this.pushNotificationDeliveryOption = option;
        return this;
    }
}
