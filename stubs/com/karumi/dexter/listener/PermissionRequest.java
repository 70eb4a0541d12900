// Stand-in for com.karumi.dexter.listener.PermissionRequest (Dexter is not served as a jar).
package com.karumi.dexter.listener;

/** A permission being asked for. */
public final class PermissionRequest {
}
