// Stands in for the Sendbird Chat SDK v3 channel list query (com.sendbird.android.GroupChannelListQuery): the current
// user's group channels, latest message first.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GroupChannelListQuery {
    private boolean includeEmpty = true;

    GroupChannelListQuery() {}

    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    /**
     * Each call returns every matching channel, where the SDK's query returns pages of its limit
     * and moves one page on per call.
     */
    public void next(GroupChannelListQueryResultHandler handler) {
        SendBird.async(() -> {
            User user = SendBird.requireUser();
            List<GroupChannel> channels = new ArrayList<>();
            for (GroupChannel channel : GroupChannel.channels.values())
                if (channel.members.contains(user) && (includeEmpty || !channel.messages.isEmpty())) channels.add(channel);
            channels.sort(Comparator.comparingLong((GroupChannel channel) ->
                    channel.messages.isEmpty() ? 0 : channel.getLastMessage().createdAt).reversed());
            return channels;
        }, handler::onResult);
    }

    public interface GroupChannelListQueryResultHandler { void onResult(List<GroupChannel> channels, SendBirdException e); }
}
