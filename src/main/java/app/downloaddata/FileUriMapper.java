package app.downloaddata;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

import java.io.File;
import java.util.Objects;
import java.util.function.Function;

/**
 * Maps an export file path to a Uri for sharing.
 */
public final class FileUriMapper implements Function {
    public final DownloadDataActivity activity;

    public FileUriMapper(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final Object apply(Object obj) {
        DownloadDataActivity downloadDataActivity = this.activity;
        String path = (String) obj;
        Objects.requireNonNull(downloadDataActivity);
        Uri uri;
        // Newer Android versions need a content URI instead of a plain file URI
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(path);
            uri = FileProvider.getUriForFile(downloadDataActivity, "com.brivano.loadsensing.app.gteclink.provider", file);
        } else {
            uri = Uri.parse("file://" + path);
        }
        return uri;
    }
}
