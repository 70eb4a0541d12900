/*
 * Receives the channel picked in an option-button list, stores it as the view model's channelId,
 * and refreshes the confirm button so its state follows the new choice.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import app.ui.adapter.OptionButtonAdapter.OptionButtonListener;

public final class RadioChannelListener implements OptionButtonListener {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onSelected(int channel) {
        fragment.viewModel.channelId = channel;
        fragment.updateConfirmButton();
    }

    public RadioChannelListener(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
