// Stand-in for com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener (Material
// components are not served as a jar). The app also names it g.f.a.c.m.s.
package com.google.android.material.datepicker;

public interface MaterialPickerOnPositiveButtonClickListener<S> {
    void onPositiveButtonClick(S selection);
}
