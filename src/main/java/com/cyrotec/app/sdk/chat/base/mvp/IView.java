package com.cyrotec.app.sdk.chat.base.mvp;

/** A view driven by an {@link IPresenter}. */
public interface IView {
}
