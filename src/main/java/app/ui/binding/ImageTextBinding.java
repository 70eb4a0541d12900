/*
 * Pairs an ImageView icon and a TextView label under a LinearLayoutCompat root. All three are
 * supplied through the constructor and exposed as final fields for callers to fill in.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ImageTextBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayoutCompat root;

    public ImageTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat linearLayoutCompat,
                           @NonNull ImageView imageView,
                           @NonNull TextView textView) {
        this.root = rootView;
        this.icon = imageView;
        this.label = textView;
    }
}
