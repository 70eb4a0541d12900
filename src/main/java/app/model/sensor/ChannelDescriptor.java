/*
 * Immutable holder pairing a numeric channel id and a text label with a main-menu option type, all
 * fixed at construction.
 */
package app.model.sensor;

import app.ui.adapter.MainMenuInfoAdapter;

public class ChannelDescriptor {
    public final int channelId;
    public final String label;
    public final MainMenuInfoAdapter.MenuOption channelType;

    public ChannelDescriptor(int channelId, String label, MainMenuInfoAdapter.MenuOption channelType) {
        this.channelId = channelId;
        this.label = label;
        this.channelType = channelType;
    }
}
