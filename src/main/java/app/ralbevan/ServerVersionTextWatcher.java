/*
 * Recomputes the busy state on every text change for whichever cloud mode isCloudV2 selects; the
 * before and after hooks do nothing.
 */
package app.ralbevan;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public class ServerVersionTextWatcher implements TextWatcher {

    public final RalbeVanTestFragment fragment;

    public ServerVersionTextWatcher(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, after OnlineCloudV2ClickListener sets isCloudV2 to true, an edit checks
        // ONLINE_CLOUD_V2, and after the V1 listener runs, an edit checks ONLINE_CLOUD_V1.
        final RalbeVanViewModel.Mode mode = fragment.viewModel.isCloudV2 ? RalbeVanViewModel.Mode.ONLINE_CLOUD_V2 : RalbeVanViewModel.Mode.ONLINE_CLOUD_V1;
        final boolean isConnect = fragment.isReadyFor(mode);
        fragment.viewModel.setBusy(isConnect);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
