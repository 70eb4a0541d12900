// Stand-in for com.google.android.material.datepicker.CalendarConstraints (Material components are not served
// as a jar): only what this app uses.
package com.google.android.material.datepicker;

/** The last day a date picker offers (UTC milliseconds). */
public final class CalendarConstraints {

    final long end;

    private CalendarConstraints(long end) {
        this.end = end;
    }

    public static final class Builder {
        private long end = Long.MAX_VALUE;

        public Builder setEnd(long month) {
            this.end = month;
            return this;
        }

        public CalendarConstraints build() {
            return new CalendarConstraints(end);
        }
    }
}
