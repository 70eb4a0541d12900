// Stand-in for androidx.core.content.FileProvider (AndroidX is not served as a jar): getUriForFile gives the
// content:// Uri a FileProvider with a <root-path name="root" path=""/> entry gives for a file.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode("root") + '/' + Uri.encode(path.substring(1), "/")).build();
    }
}
