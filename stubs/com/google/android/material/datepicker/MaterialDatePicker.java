// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (Material components are not served
// as a jar): only what this app uses. The framework's DatePickerDialog does the picking.
package com.google.android.material.datepicker;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * A date dialog shown while this fragment is added: the selection is a day as UTC-midnight
 * milliseconds; OK hands it to the positive-button listeners, and closing the dialog in any way
 * goes to the dismiss listeners and removes the fragment.
 */
public class MaterialDatePicker<S> extends Fragment {

    private final Set<MaterialPickerOnPositiveButtonClickListener<? super S>> positiveListeners = new LinkedHashSet<>();
    private final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();
    private Long selection;
    private int titleTextResId;
    private CalendarConstraints constraints;

    public final boolean addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener<? super S> listener) {
        return positiveListeners.add(listener);
    }

    public final boolean addOnDismissListener(DialogInterface.OnDismissListener listener) {
        return dismissListeners.add(listener);
    }

    public void show(FragmentManager manager, String tag) {
        // Unlike the library's picker, which is a DialogFragment, this only adds the fragment. The
        // DatePickerDialog is built and shown later, in L.
        manager.beginTransaction().b(0, this).d();
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (selection != null) {
            utc.setTimeInMillis(selection);
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // clear() zeroes the time fields so the value handed on is that day's UTC midnight,
            // the same form the library's picker gives.
            picked.clear();
            picked.set(year, month, day);
            @SuppressWarnings("unchecked")
            S value = (S) Long.valueOf(picked.getTimeInMillis());
            for (MaterialPickerOnPositiveButtonClickListener<? super S> listener : positiveListeners) {
                listener.onPositiveButtonClick(value);
            }
        }, utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        if (titleTextResId != 0) {
            dialog.setTitle(titleTextResId);
        }
        // Material's CalendarConstraints end only bounds the months shown. Here the exact
        // millisecond becomes the picker's max date, so any later days in that month can't be
        // picked.
        if (constraints != null && constraints.end != Long.MAX_VALUE) {
            dialog.getDatePicker().setMaxDate(constraints.end);
        }
        dialog.setOnDismissListener(d -> {
            for (DialogInterface.OnDismissListener listener : dismissListeners) {
                listener.onDismiss(d);
            }
            // Positive listeners run before the dialog closes, and dismiss listeners then run on
            // every close. The fragment is removed only if it is still added, so a dismiss after
            // the fragment is already gone does no transaction.
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
        dialog.show();
    }

    public static final class Builder<S> {
        private S selection;
        private int titleTextResId;
        private CalendarConstraints constraints;

        private Builder() {
        }

        public static Builder<Long> datePicker() {
            return new Builder<>();
        }

        public Builder<S> setCalendarConstraints(CalendarConstraints bounds) {
            this.constraints = bounds;
            return this;
        }

        public Builder<S> setSelection(S selection) {
            this.selection = selection;
            return this;
        }

        public Builder<S> setTitleText(int titleTextResId) {
            this.titleTextResId = titleTextResId;
            return this;
        }

        public MaterialDatePicker<S> build() {
            MaterialDatePicker<S> picker = new MaterialDatePicker<>();
            picker.selection = (Long) selection;
            picker.titleTextResId = titleTextResId;
            picker.constraints = constraints;
            return picker;
        }
    }
}
