/*
 * Horizontal progress bar that animates a countdown with a tick every 5 ms. startCountdown cancels
 * any running count, resets progress and sets the maximum to duration/5. It then subscribes
 * ProgressCountListener to a timed sequence delivered on the main thread. The Disposable is kept
 * so cancelProgress, finishProgress and detaching from the window can stop the count.
 */
package com.brivano.loadsensing.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.widgets.ProgressCountListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CustomProgressBar extends ProgressBar {

    public Disposable progressSubscription;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.custom_progressbar));
    }

    public void startCountdown(long duration) {
        cancelProgress();
        setProgress(0);
        // Example: a duration of 1000 ms gives countValue 200 and count 201, so ticks 0 to 200
        // arrive at 0, 5, ..., 1000 ms. toIntExact throws ArithmeticException if duration/5
        // exceeds the int range.
        int countValue = Math.toIntExact(duration / 5L);
        setMax(countValue);
        long count = countValue + 1;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        if (count < 0L) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        }
        Observable<Long> source;
        // count is 0 only for durations from -9 to -5 ms, which make countValue -1, and the source
        // then completes with no ticks; lower durations make count negative and throw.
        if (count == 0L) {
            source = Observable.<Long>empty().delay(0L, unit, scheduler, false);
        } else {
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Ticks are timed on the computation scheduler passed here, with no initial delay.
            source = Observable.intervalRange(0L, count, 0L, 5L, unit, scheduler);
        }
        progressSubscription = source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressCountListener(this, countValue));
    }

    public void finishProgress () {
        // Progress is set to the maximum before disposing, so the bar reads full even when stopped
        // early.
        setProgress(getMax());
        cancelProgress();
    }

    public void cancelProgress () {
        if (progressSubscription != null)
            progressSubscription.dispose();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgress();
    }
}
