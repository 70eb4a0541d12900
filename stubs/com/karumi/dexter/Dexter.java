// Stand-in for com.karumi.dexter.Dexter (Dexter is not served as a jar): only what this app uses.
package com.karumi.dexter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Checks one permission against the context and tells the listener whether it is granted or
 * denied. Asking the user is left out: a denied permission is reported as denied, not permanently.
 */
public final class Dexter {

    private final Context context;
    private String permission;
    private PermissionListener listener;

    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public Dexter withListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted(new PermissionGrantedResponse(permission));
        } else {
            listener.onPermissionDenied(new PermissionDeniedResponse(permission, false));
        }
    }
}
