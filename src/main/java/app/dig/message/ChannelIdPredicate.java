package app.dig.message;

import java.util.function.Predicate;

/**
 * Matches the entry whose code equals the given value.
 */
public final class ChannelIdPredicate implements Predicate<OutDigGmmMessage.GmmErrorCode> {
    /**
     * The GmmErrorCode code this predicate accepts.
     */
    public final int channelId;

    public ChannelIdPredicate(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Compares codes only and ignores the constant's name.
     */
    @Override
    public boolean test(OutDigGmmMessage.GmmErrorCode currentChannel) {
        return currentChannel.code == channelId;
    }
}
