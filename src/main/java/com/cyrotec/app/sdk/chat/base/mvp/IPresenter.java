package com.cyrotec.app.sdk.chat.base.mvp;

/** The presenter of a view: it holds the view between attachView and detachView. */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();
}
