// Stand-in for com.google.android.material.chip.Chip (Material components are not served as a jar): only what
// this app uses.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

/**
 * A rounded, optionally checkable label with an icon at its start and, when shown, a close icon at
 * its end whose taps go to the close-icon listener.
 */
public class Chip extends CheckBox {
    /**
     * The stub paints chips itself: a fixed grey rounded shape set in the constructor, icons as
     * compound drawables and a close icon from the platform's resources. Material's Chip draws all
     * of these through its ChipDrawable, from the theme.
     */
    private Drawable chipIcon;
    private Drawable closeIcon;
    private Drawable checkedIcon;
    private boolean checkable = true;
    private OnClickListener closeIconListener;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(16 * context.getResources().getDisplayMetrics().density);
        shape.setColor(0xFFE0E0E0);
        setBackground(shape);
    }

    public void setChipIconResource(int id) {
        chipIcon = getContext().getDrawable(id);
        updateIcons();
    }

    public void setCloseIconVisible(boolean visible) {
        closeIcon = visible ? getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null;
        updateIcons();
    }

    public void setCheckedIcon(Drawable icon) {
        checkedIcon = icon;
        updateIcons();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setChipBackgroundColorResource(int id) {
        setBackgroundTintList(getContext().getColorStateList(id));
    }

    public void setOnCloseIconClickListener(OnClickListener listener) {
        closeIconListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateIcons();
    }

    @Override
    public void toggle() {
        if (checkable) {
            super.toggle();
        }
    }

    private void updateIcons() {
        Drawable start = isChecked() && checkedIcon != null ? checkedIcon : chipIcon;
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, closeIcon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The close icon's hit area here is only its intrinsic width, measured in from the
        // right-hand padding edge. In right-to-left layouts the stub still tests that right-hand
        // side.
        if (closeIcon != null && event.getX() >= getWidth() - getPaddingEnd() - closeIcon.getIntrinsicWidth()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && closeIconListener != null) {
                closeIconListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
