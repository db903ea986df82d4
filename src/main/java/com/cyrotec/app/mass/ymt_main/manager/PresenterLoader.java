package com.cyrotec.app.mass.ymt_main.manager;

import android.content.Context;

import androidx.loader.content.Loader;

import com.cyrotec.app.mass.ymt_main.presenter.BasePresenter;

/**
 * Keeps one presenter for a fragment's loader id, so it survives a recreation of the fragment.
 */
public class PresenterLoader extends Loader<BasePresenter> {
    private BasePresenter presenter;

    public PresenterLoader(Context context, BasePresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onStartLoading() {
        deliverResult(presenter);
    }

    @Override
    protected void onReset() {
        if (presenter != null) {
            presenter.start();
            presenter.detach();
            presenter = null;
        }
    }
}
