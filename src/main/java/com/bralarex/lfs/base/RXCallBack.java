package com.bralarex.lfs.base;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for the app's calls: errors are logged; callers override onNext and onCompleted.
 */
public abstract class RXCallBack<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        Log.e("RXCallBack", "onError: " + e.toString());
    }
}
