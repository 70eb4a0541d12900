/*
 * Recomputes the busy state for ONLINE_CLOUD_V2 on every text change; the before and after hooks
 * do nothing.
 */
package app.ralbevan;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public class ServerV2TextWatcher implements TextWatcher {

    public final RalbeVanTestFragment fragment;

    public ServerV2TextWatcher(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The mode is always V2, whatever isCloudV2 holds, unlike ServerVersionTextWatcher, which
        // picks the mode from that flag.
        final boolean isConnect = fragment.isReadyFor(RalbeVanViewModel.Mode.ONLINE_CLOUD_V2);
        fragment.viewModel.setBusy(isConnect);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
