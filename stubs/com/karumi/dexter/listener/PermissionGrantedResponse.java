// Stand-in for com.karumi.dexter.listener.PermissionGrantedResponse (Dexter is not served as a jar).
package com.karumi.dexter.listener;

/** The granted permission. */
public final class PermissionGrantedResponse {
    private final String permissionName;

    public PermissionGrantedResponse(String permissionName) {
        this.permissionName = permissionName;
    }
}
