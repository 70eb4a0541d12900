/*
 * Copies the text shown in the fragment's tvRalbeVanTestResultCurrentSettings view to the
 * clipboard under the label TOKEN. It then confirms with a short toast on the fragment's activity.
 */
package app.ralbevan;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

public final class CopyTokenClickListener implements View.OnClickListener {
    public CopyTokenClickListener(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void onClick(View view) {
        // The text is read at click time. It is whatever was set last, such as the start time or
        // sensorDetails.unit.
        fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("TOKEN", fragment.binding.tvRalbeVanTestResultCurrentSettings.getText()));
        Toast.makeText(fragment.activity, R.string.token_copied, Toast.LENGTH_SHORT).show();
    }

    public final RalbeVanTestPerformingFragment fragment;
}
