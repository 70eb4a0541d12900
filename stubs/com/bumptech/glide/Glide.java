// Stand-in for com.bumptech.glide.Glide (Glide is not served as a jar): only what this app uses,
// Glide.with(activity or fragment).load(drawable resource).into(imageView).
package com.bumptech.glide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager();
    }
}
