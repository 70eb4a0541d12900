/*
 * Groups the eight views of one main-menu row as final fields, so an adapter can reach each of
 * them directly instead of looking it up again. The constructor only stores what it is given.
 */
package com.sensor.node.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one item_main_menu row, as looked up by MainMenuAdapter.
 */
public final class MainMenuItemBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayoutCompat itemLayout;
    @NonNull
    public final LinearLayoutCompat delimiterLayout;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextView title;
    @NonNull
    public final View delimiter;

    public MainMenuItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow,
            @NonNull ImageView icon, @NonNull LinearLayoutCompat itemLayout,
            @NonNull LinearLayoutCompat delimiterLayout, @NonNull TextView hint,
            @NonNull TextView title, @NonNull View delimiter) {
        this.root = root;
        this.arrow = arrow;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.delimiterLayout = delimiterLayout;
        this.hint = hint;
        this.title = title;
        this.delimiter = delimiter;
    }
}
