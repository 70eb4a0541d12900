// Stand-in for RxAndroid's io.reactivex.rxjava3.android.schedulers.AndroidSchedulers (RxAndroid is not served as a
// jar): mainThread(), a Scheduler that runs its tasks through a Handler on the main Looper.
package io.reactivex.rxjava3.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Shares one Scheduler that posts its tasks to the main Looper's Handler; unlike RxAndroid, which
 * builds it once, this stub builds a new one whenever the main Looper differs.
 */
public final class AndroidSchedulers {
    private static Scheduler mainThread;

    public static synchronized Scheduler mainThread() {
        Looper looper = Looper.getMainLooper();
        if (mainThread == null || ((HandlerScheduler) mainThread).handler.getLooper() != looper) {
            mainThread = new HandlerScheduler(new Handler(looper));
        }
        return mainThread;
    }

    /** RxAndroid's HandlerScheduler: each task is a Message posted (or delayed) on the handler, with its worker as token. */
    static final class HandlerScheduler extends Scheduler {
        final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            handler.postDelayed(scheduled, unit.toMillis(delay));
            return scheduled;
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }
    }

    static final class HandlerWorker extends Scheduler.Worker {
        final Handler handler;
        volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return Disposable.disposed();
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this;
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposable.disposed();
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class ScheduledRunnable implements Runnable, Disposable {
        final Handler handler;
        final Runnable delegate;
        volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            // Unlike RxAndroid, which catches an error thrown here and sends it to
            // RxJavaPlugins.onError, this stub lets it propagate on the main thread.
            delegate.run();
        }

        @Override
        public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
