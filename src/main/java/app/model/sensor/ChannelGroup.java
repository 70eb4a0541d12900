/*
 * Immutable group of channel settings with an id, title, summary and footer. The count is passed
 * in and kept as given rather than computed from the channels list. The list reference is stored
 * directly, so later edits to that list show through the group.
 */
package app.model.sensor;

import java.util.List;

public class ChannelGroup {
    public final int groupId;
    public final String title;
    public final int count;
    public final List<ChannelSettings> channels;
    public final String summary;
    public final String footer;

    public ChannelGroup(int groupId, String title, int count, List<ChannelSettings> channels, String summary, String details, String footer) {
        this.groupId = groupId;
        this.title = title;
        this.count = count;
        this.channels = channels;
        this.summary = summary;
        this.footer = footer;
    }
}
