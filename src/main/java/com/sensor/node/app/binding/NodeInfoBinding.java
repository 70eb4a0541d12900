/*
 * Groups the five views of one node-info row as final fields set once by the constructor: a root
 * layout, an icon and three text views.
 */
package com.sensor.node.app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds the views of one item_node_info row, as looked up by NodeInfoAdapter.
 */
public final class NodeInfoBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView suffix;
    @NonNull
    public final TextView value;

    /**
     * Stores each argument unchanged; nothing here inflates or finds views, so the caller must
     * look them up first.
     */
    public NodeInfoBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView icon,
            @NonNull TextView header, @NonNull TextView suffix, @NonNull TextView value) {
        this.root = root;
        this.icon = icon;
        this.header = header;
        this.suffix = suffix;
        this.value = value;
    }
}
