// Stand-in for com.karumi.dexter.listener.single.PermissionListener (Dexter is not served as a jar).
package com.karumi.dexter.listener.single;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

/**
 * Receives a single-permission check's outcome: granted, denied, or rationale needed.
 */
public interface PermissionListener {
    void onPermissionGranted(PermissionGrantedResponse response);

    void onPermissionDenied(PermissionDeniedResponse response);

    void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token);
}
