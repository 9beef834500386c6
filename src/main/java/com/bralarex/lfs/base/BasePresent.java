/*
 * Generic presenter base. attachView stores the view. Subclasses register their Rx calls through
 * addSubscription, which creates the composite lazily. detachView clears the view and unsubscribes
 * every registered call, so getView returns null after detaching.
 */
package com.bralarex.lfs.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the running calls; detaching drops the view and unsubscribes them.
 */
public class BasePresent<V> {
    private V mView;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Nulling the composite makes the next addSubscription create a fresh one instead of
            // reusing the unsubscribed one.
            mCompositeSubscription = null;
        }
    }

    public V getView() {
        return mView;
    }

    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}
