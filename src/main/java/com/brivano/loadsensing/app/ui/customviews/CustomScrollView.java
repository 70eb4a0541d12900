/*
 * NestedScrollView whose scrolling can be switched off. With scrollingEnabled false, both touch
 * methods return false without calling super, so the view neither intercepts touches from its
 * children nor scrolls.
 */
package com.brivano.loadsensing.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {

    public boolean scrollingEnabled = true;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setEnableScrolling(boolean scrollingEnabled){
        this.scrollingEnabled = scrollingEnabled;
    }
}
