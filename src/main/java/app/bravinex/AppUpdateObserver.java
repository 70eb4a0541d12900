/*
 * Reacts to an app-update check result on the welcome screen. It first registers the activity's
 * download-complete receiver and shows a toast if the check reported an error. It then either
 * continues to the next screen or, when a newer version exists, builds a blocking dialog that
 * shows the download URL. In the update case the dialog's buttons decide what happens next:
 * CopyUrlClickListener copies the URL, SkipUpdateClickListener dismisses the dialog and routes on,
 * and DownloadUpdateClickListener starts the download. Every view in the dialog layout is
 * required, and a missing one aborts with a NullPointerException that names it.
 */
package app.bravinex;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.models.AppUpdateEvent;
import app.ui.binding.NewVersionDialogBinding;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class AppUpdateObserver implements f.q.o_2 {
    public final WelcomeScreenActivity activity;

    public AppUpdateObserver(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object update) {
        WelcomeScreenActivity activity = this.activity;
        AppUpdateEvent event = (AppUpdateEvent) update;
        // The flag is set and the receiver registered on every call, before the result is
        // examined, so the receiver is already in place when DownloadUpdateClickListener enqueues
        // a download.
        activity.receiverRegistered = true;
        activity.registerReceiver(activity.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        // Error and update are checked independently: an error only adds a toast, and control
        // still falls through to the update check or to routing.
        if (event.isError()) {
            Toast.makeText(activity.getApplicationContext(), R.string.unable_to_check_update, Toast.LENGTH_SHORT).show();
        }
        if (event.isUpdate()) {
            // The base comes from the system property loadsensing.server, or from the built-in
            // default when that property is unset. For a base B and a version name of 2.1.0 the
            // URL is B/industrial/mobile_app/2.1.0, and its last segment later names the
            // downloaded file.
            String url = System.getProperty("loadsensing.server", "https://updates.example") + "/industrial/mobile_app/" + event.getAppVersionName();
            Context context = activity.activityContext;
            f.b.c.g_2.a builder = new f.b.c.g_2.a(context);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_new_version_available, null, false);
            // Before each lookup, id is set to the view about to be searched for, so if that
            // lookup returns null the exception at the end reports exactly that view.
            int id = R.id.btn_cancel;
            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            if (btnCancel != null) {
                id = R.id.btn_copy;
                ImageView btnCopy = (ImageView) view.findViewById(R.id.btn_copy);
                if (btnCopy != null) {
                    id = R.id.btn_update_app;
                    Button btnUpdateApp = (Button) view.findViewById(R.id.btn_update_app);
                    if (btnUpdateApp != null) {
                        id = R.id.llc_url_input;
                        LinearLayoutCompat llcUrlInput = (LinearLayoutCompat) view.findViewById(R.id.llc_url_input);
                        if (llcUrlInput != null) {
                            id = R.id.tv_explanation_text;
                            TextView tvExplanationText = (TextView) view.findViewById(R.id.tv_explanation_text);
                            if (tvExplanationText != null) {
                                id = R.id.tv_resource_url;
                                TextView tvResourceUrl = (TextView) view.findViewById(R.id.tv_resource_url);
                                if (tvResourceUrl != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                    if (tvTitle != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        NewVersionDialogBinding binding = new NewVersionDialogBinding(root, btnCancel, btnCopy,
                                                btnUpdateApp, llcUrlInput, tvExplanationText, tvResourceUrl, tvTitle);
                                        builder.b(root);
                                        f.b.c.g_2 dialog = builder.a();
                                        // With both flags off the dialog is closed only through
                                        // its buttons, so one of the three listeners decides what
                                        // follows.
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        binding.tvResourceUrl.setText(url);
                                        binding.btnCopy.setOnClickListener(new CopyUrlClickListener(activity, binding));
                                        binding.btnCancel.setOnClickListener(new SkipUpdateClickListener(activity, dialog));
                                        binding.btnUpdateApp.setOnClickListener(new DownloadUpdateClickListener(activity, url, dialog));
                                        dialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the seven lookups failed; getResourceName turns the last id
            // tried into its resource name for the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        // Without an update the screen moves on immediately; with one, the return above leaves
        // this step to SkipUpdateClickListener.
        activity.routeToNextScreen();
    }
}
