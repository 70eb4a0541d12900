package com.brivano.loadsensing.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.widgets.ProgressCountListener;

import i.a.a.b.m_2;
import i.a.a.b.p_2;
import i.a.a.c.b;
import i.a.a.f.e.e.c;
import i.a.a.f.e.e.n_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CustomProgressBar extends ProgressBar {

    public b progressSubscription;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.custom_progressbar));
    }

    public void startCountdown(long duration) {
        // The previous subscription is cancelled first so two timers never drive the same bar.
        cancelProgress();
        setProgress(0);
        // One step per 5 ms. For example, 1000 ms gives max 200 and 201 ticks. toIntExact throws
        // if duration / 5 exceeds the int range.
        int countValue = Math.toIntExact(duration / 5L);
        setMax(countValue);
        long count = countValue + 1;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        p_2 scheduler = i.a.a.j.a.a_4;
        // Only a negative duration gets here. For example, -10 ms gives countValue -2 and count
        // -1.
        if (count < 0L) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        }
        m_2 source;
        // Reached only when countValue is -1, meaning a duration from -5 to -9 ms.
        if (count == 0L) {
            source = c.b.b(0L, unit, scheduler, false);
        } else {
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            source = new n_2(0L, count - 1L + 0L, Math.max(0L, 0L), Math.max(0L, 5L), unit, scheduler);
        }
        progressSubscription = source.k(i.a.a.j.a.b_3)
                .h(i.a.a.a.a.b.a())
                .i(new ProgressCountListener(this, countValue), i.a.a.f.b.a.e, i.a.a.f.b.a.c);
    }

    public void finishProgress () {
        // The bar is filled before cancelling, so it ends full instead of at the last tick.
        setProgress(getMax());
        cancelProgress();
    }

    public void cancelProgress () {
        if (progressSubscription != null)
            progressSubscription.i();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window.
        cancelProgress();
    }
}
