package com.cyrotec.app.sdk.chat.base.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view in {@link #mView} (null once detached) and the presenter's running
 * work, which is cancelled when the view is detached.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V mView;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        mView = view;
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void detachView() {
        mView = null;
        subscriptions.unsubscribe();
    }

    protected void addDispose(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
