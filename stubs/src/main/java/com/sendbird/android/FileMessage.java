// Stands in for the Sendbird Chat SDK v3 file message (com.sendbird.android.FileMessage): keeps the params it was sent with
// (file URL or path, name, MIME type, data).
package com.sendbird.android;

public class FileMessage extends BaseMessage {
    private final FileMessageParams params;

    FileMessage(FileMessageParams params) {
        this.params = params;
    }

    public String getUrl() {
        return params.fileUrl;
    }
}
