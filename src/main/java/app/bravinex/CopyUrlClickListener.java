/*
 * Copies the update URL shown in the new-version dialog to the clipboard and confirms with a short
 * toast.
 */
package app.bravinex;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.binding.NewVersionDialogBinding;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class CopyUrlClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;
    public final NewVersionDialogBinding binding;

    public CopyUrlClickListener(WelcomeScreenActivity activity, NewVersionDialogBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        NewVersionDialogBinding binding = this.binding;
        // The text is read from tvResourceUrl at click time, which AppUpdateObserver filled with
        // the download URL; the clip is labeled URL.
        activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("URL", binding.tvResourceUrl.getText()));
        Toast.makeText(activity.getApplicationContext(), R.string.url_copied, Toast.LENGTH_SHORT).show();
    }
}
