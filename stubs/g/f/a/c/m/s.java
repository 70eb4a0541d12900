// Stand-in for com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener under its
// shortened name g.f.a.c.m.s (Material components are not served as a jar): a(Object) = onPositiveButtonClick.
// The app's implementers are handed to the picker as date (Long) listeners, so this is that listener.
package g.f.a.c.m;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public interface s extends MaterialPickerOnPositiveButtonClickListener<Long> {
    void a(Object selection);

    @Override
    default void onPositiveButtonClick(Long selection) {
        a(selection);
    }
}
