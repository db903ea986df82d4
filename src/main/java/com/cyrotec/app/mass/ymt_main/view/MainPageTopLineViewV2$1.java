package com.cyrotec.app.mass.ymt_main.view;

import android.util.Log;
import android.view.View;

import com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment;

class MainPageTopLineViewV2$1 implements MainRecommendFragment.FragmentLifestyleListener {
    final /* synthetic */ MainPageTopLineViewV2 owner;
    final /* synthetic */ MainRecommendFragment fragment;
    final /* synthetic */ int position;

    MainPageTopLineViewV2$1(MainPageTopLineViewV2 mainPageTopLineViewV2, MainRecommendFragment mainRecommendFragment, int i) {
        this.owner = mainPageTopLineViewV2;
        this.fragment = mainRecommendFragment;
        this.position = i;
    }

    @Override
    public void onViewReady() {
        this.fragment.setUserVisibleHint(true);
        // Any nonzero value keeps onAttachedToWindow from showing the first fragment again.
        this.owner.parentHeight = 100;
        this.owner.fragmentMap.put(this.position, this.fragment);
    }

    @Override
    public void onViewBound(View view) {
        Log.v("FragmentManager", "onAttachedToWindow onCreateView view" + this.owner.fragmentContainer);
        Log.v("FragmentManager", "onCreateView view" + this.owner.fragmentContainer.getChildAt(0) + "visible" + view.getVisibility());
    }
}
