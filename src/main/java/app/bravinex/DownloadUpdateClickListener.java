/*
 * Starts downloading the app update when the user accepts the new-version dialog. It shows a
 * non-cancelable progress dialog and stores it in the activity's updateDialog. It then derives a
 * target path under the app's external downloads directory and removes any old file at that path.
 * Finally it enqueues the request with the system DownloadManager and closes the new-version
 * dialog.
 */
package app.bravinex;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

import java.io.File;

public final class DownloadUpdateClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;
    public final String url;
    public final f.b.c.g_2 dialog;

    public DownloadUpdateClickListener(WelcomeScreenActivity activity, String url, f.b.c.g_2 dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        String url = this.url;
        f.b.c.g_2 dialog = this.dialog;
        f.b.c.g_2.a builder = new f.b.c.g_2.a(activity.activityContext);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_update_in_progress, null, false);
        // As in AppUpdateObserver, id tracks the view being looked up, so the exception below
        // names whichever one is missing.
        int id = R.id.tv_description;
        if (view.findViewById(R.id.tv_description) != null) {
            id = R.id.tv_title;
            if (view.findViewById(R.id.tv_title) != null) {
                builder.b((LinearLayoutCompat) view);
                (activity.updateDialog = builder.a()).setCancelable(false);
                activity.updateDialog.setCanceledOnTouchOutside(false);
                activity.updateDialog.show();
                Uri uri = Uri.parse(url);
                // The file name is the URL's last path segment, so a URL ending in
                // /mobile_app/2.1.0 is saved as 2.1.0 in the downloads directory; the full path is
                // stored in activity.downloadedFilePath.
                activity.downloadedFilePath = activity.activityContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + uri.getLastPathSegment();
                Uri destination = Uri.parse("file://" + activity.downloadedFilePath);
                File file = new File(activity.downloadedFilePath);
                // An earlier file with the same name is deleted first, so the destination path
                // does not already hold an old copy when the download is enqueued.
                if (file.exists()) {
                    file.delete();
                }
                activity.downloadManager.enqueue(new DownloadManager.Request(uri).setNotificationVisibility(1).setAllowedNetworkTypes(3)
                        .setAllowedOverRoaming(false).setDestinationUri(destination));
                dialog.dismiss();
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
