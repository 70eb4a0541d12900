// Stand-in for com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener (Material
// components are not served as a jar).
package com.google.android.material.datepicker;

public interface MaterialPickerOnPositiveButtonClickListener<S> {
    void onPositiveButtonClick(S selection);
}
