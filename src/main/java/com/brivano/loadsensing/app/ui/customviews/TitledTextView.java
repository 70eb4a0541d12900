/*
 * Two TextViews, a title and a text, inflated from titled_text_view into this layout. Their
 * initial values come from ThemeAttrIds.ALT_CHANNEL_ATTRS: index 2 for the title, 1 for the text
 * and 0 for padding, which defaults to 0. The int setters take string resource ids.
 */
package com.brivano.loadsensing.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.nodes.ThemeAttrIds;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Display a View containing a title and a text.
 */
public class TitledTextView extends LinearLayoutCompat {

    public TextView titleView;
    public TextView textView;

    public TitledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = ViewGroup.inflate(context, R.layout.titled_text_view, this);
        titleView = v.findViewById(R.id.tv_title);
        textView = v.findViewById(R.id.tv_text);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                ThemeAttrIds.ALT_CHANNEL_ATTRS,
                0, 0);
        try {
            setTitle(attributes.getString(2));
            setText(attributes.getString(1));
            setPadding(attributes.getDimensionPixelSize(0, 0));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setter throws.
            attributes.recycle();
        }
    }

    /**
     * Applies the value as top and bottom padding on both TextViews and sets their left and right
     * padding to 0.
     */
    public void setPadding(int pidding) {
        titleView.setPadding(0, pidding, 0, pidding);
        textView.setPadding(0, pidding, 0, pidding);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setText(int stringRes) {
        textView.setText(stringRes);
    }

    public void setTitle(int stringRes) {
        titleView.setText(stringRes);
    }
}
