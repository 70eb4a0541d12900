// Stand-in for com.karumi.dexter.PermissionToken (Dexter is not served as a jar): only what this app uses.
package com.karumi.dexter;

/** Lets a rationale listener go on with the request; the stand-in never shows a rationale, so it holds nothing. */
public interface PermissionToken {
    void continuePermissionRequest();
}
