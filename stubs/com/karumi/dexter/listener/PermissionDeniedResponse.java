// Stand-in for com.karumi.dexter.listener.PermissionDeniedResponse (Dexter is not served as a jar): only what
// this app uses.
package com.karumi.dexter.listener;

/** The denied permission, and whether the user barred asking again. */
public final class PermissionDeniedResponse {
    private final String permissionName;
    private final boolean permanentlyDenied;

    public PermissionDeniedResponse(String permissionName, boolean permanentlyDenied) {
        this.permissionName = permissionName;
        this.permanentlyDenied = permanentlyDenied;
    }

    public boolean isPermanentlyDenied() {
        return permanentlyDenied;
    }
}
