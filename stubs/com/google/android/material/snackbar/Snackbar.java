// Stand-in for com.google.android.material.snackbar.Snackbar (Material components are not served as a jar):
// only what this app uses, under the real names and the short ones some callers use: j(View, CharSequence, int)
// = make, k(CharSequence, OnClickListener) = setAction, l() = show, b(int) = dispatchDismiss; fields b_3 =
// context, c = the snackbar's own view.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message bar laid over the bottom of the screen's content frame, with an optional action
 * button; it goes away after its duration (never for LENGTH_INDEFINITE), on its action, or when
 * dismissed.
 */
public class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final Context b_3;
    public final LinearLayout c;
    private final ViewGroup parent;
    private final int duration;
    private final Button actionView;
    private final Runnable timeout = () -> b(2);

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        b_3 = parent.getContext();
        c = new LinearLayout(b_3);
        c.setOrientation(LinearLayout.HORIZONTAL);
        c.setGravity(Gravity.CENTER_VERTICAL);
        c.setBackgroundColor(0xFF323232);
        int pad = Math.round(12 * b_3.getResources().getDisplayMetrics().density);
        c.setPadding(pad, pad / 2, pad, pad / 2);
        TextView message = new TextView(b_3);
        message.setId(b_3.getResources().getIdentifier("snackbar_text", "id", b_3.getPackageName()));
        message.setTextColor(Color.WHITE);
        message.setMaxLines(2);
        message.setText(text);
        c.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(b_3);
        actionView.setId(b_3.getResources().getIdentifier("snackbar_action", "id", b_3.getPackageName()));
        actionView.setVisibility(View.GONE);
        c.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The bar goes into the screen's content frame, found up the view's parents. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /** make */
    public static Snackbar j(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    /** A tap on the action runs the listener and dismisses the bar. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            listener.onClick(v);
            b(1);
        });
        return this;
    }

    /** setAction */
    public Snackbar k(CharSequence text, View.OnClickListener listener) {
        return setAction(text, listener);
    }

    public void show() {
        if (c.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(c, lp);
        }
        c.removeCallbacks(timeout);
        if (duration != LENGTH_INDEFINITE) {
            c.postDelayed(timeout, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    /** show */
    public void l() {
        show();
    }

    public void dismiss() {
        b(3);
    }

    /** dispatchDismiss: takes the bar off the screen. */
    public void b(int event) {
        c.removeCallbacks(timeout);
        if (c.getParent() != null) {
            ((ViewGroup) c.getParent()).removeView(c);
        }
    }
}
