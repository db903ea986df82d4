/*
 * Base for fragments that get their presenter through a loader. onAttach starts loader 100, whose
 * PresenterLoader wraps the result of the subclass's createPresenter, and the first presenter
 * delivered is stored and passed to bindPresenter. The presenterLoaded flag limits both the loader
 * setup and the binding to one time per fragment instance, so subclasses supply only the two
 * abstract methods.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.manager.PresenterLoader;
import com.cyrotec.app.mass.ymt_main.presenter.BasePresenter;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "李华", pageName = "首页-首页MVP基础页面", pageSubtitle = "")
public abstract class YmtPluginWithPresenterFragment extends YmtPluginFragment {
    BasePresenter presenter;
    /**
     * Set only in onLoadFinished. onLoaderReset clears presenter but leaves this flag true.
     */
    protected boolean presenterLoaded;
    String tag = getClass().getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!presenterLoaded) {
            initLoader();
        }
    }

    protected void initLoader() {
        // For id 100, initLoader reuses an existing loader if the LoaderManager already holds one,
        // so onCreateLoader, and with it createPresenter, runs only when none exists.
        getLoaderManager().initLoader(100, null, new LoaderManager.LoaderCallbacks<BasePresenter>() {
            @NonNull
            @Override
            public Loader<BasePresenter> onCreateLoader(int id, @Nullable Bundle args) {
                LogUtil.e(tag + " loader onCreateLoader-");
                return new PresenterLoader(getContext(), createPresenter());
            }

            @Override
            public final void onLoadFinished(@NonNull Loader<BasePresenter> loader, BasePresenter data) {
                LogUtil.e(tag + " loader onLoadFinished-");
                if (!presenterLoaded) {
                    presenter = data;
                    bindPresenter(presenter);
                    presenterLoaded = true;
                    LogUtil.e(tag + " loader loaded");
                }
            }

            @Override
            public final void onLoaderReset(@NonNull Loader loader) {
                LogUtil.e(tag + " loader onLoaderReset-");
                presenter = null;
            }
        });
    }

    protected abstract BasePresenter createPresenter();

    protected abstract void bindPresenter(BasePresenter presenter);

}
