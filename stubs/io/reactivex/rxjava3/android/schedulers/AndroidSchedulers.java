// Stand-in for RxAndroid's io.reactivex.rxjava3.android.schedulers.AndroidSchedulers (RxAndroid is not served as a
// jar): mainThread() is the main-Looper scheduler of i.a.a.a.a.b.
package io.reactivex.rxjava3.android.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

public final class AndroidSchedulers {
    public static Scheduler mainThread() {
        return i.a.a.a.a.b.a();
    }
}
