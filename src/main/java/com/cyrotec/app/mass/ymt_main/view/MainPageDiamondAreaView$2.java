package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.util.DisplayUtil;

class MainPageDiamondAreaView$2 implements Runnable {
    final  MainPageDiamondAreaView owner;

    @Override
    public void run() {
        owner.scrollProgress.setProgress(0);
        // The secondary value is the visible fraction of the content. The bar hides when the
        // content is no wider than the screen, for example 1080 px content on a 1080 px screen.
        owner.scrollProgress.setSecondaryProgress((int) (1.0F * DisplayUtil.getScreenWidth() / owner.scrollContent.getWidth() * 100.0F));
        if (DisplayUtil.getScreenWidth() >= owner.scrollContent.getWidth())
            owner.scrollProgress.setVisibility(View.GONE);
    }

    MainPageDiamondAreaView$2(MainPageDiamondAreaView mainPageDiamondAreaView) {
        owner = mainPageDiamondAreaView;
    }
}
