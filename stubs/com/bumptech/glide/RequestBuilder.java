// Stand-in for com.bumptech.glide.RequestBuilder (Glide is not served as a jar): only what this app uses.
package com.bumptech.glide;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RequestBuilder {

    private final int resourceId;

    RequestBuilder(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Shows the drawable in the view, starting it if it is animated. */
    public void into(ImageView view) {
        view.setImageResource(resourceId);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
