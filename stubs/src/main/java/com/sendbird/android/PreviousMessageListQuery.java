// Stands in for the Sendbird Chat SDK v3 message list query (com.sendbird.android.PreviousMessageListQuery): each load
// pages further back from the oldest message it has loaded, starting at the newest.
package com.sendbird.android;

import java.util.List;

public class PreviousMessageListQuery {
    private final BaseChannel channel;
    private long beforeId = Long.MAX_VALUE;

    PreviousMessageListQuery(BaseChannel channel) {
        this.channel = channel;
    }

    public void load(int limit, boolean reverse, MessageListQueryResult handler) {
        SendBird.async(() -> {
            List<BaseMessage> page = channel.previous(beforeId, false, limit, reverse);
            if (!page.isEmpty()) beforeId = page.get(reverse ? page.size() - 1 : 0).messageId;
            return page;
        }, handler::onResult);
    }

    public interface MessageListQueryResult { void onResult(List<BaseMessage> messages, SendBirdException e); }
}
