package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.util.DisplayUtil;

class MainPageDiamondAreaView$1 implements ObservableScrollView.ScrollViewListener {
    final  MainPageDiamondAreaView owner;

    @Override
    public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Both values are percentages of the content width. For example, with content 2160 px,
        // screen 1080 px and x = 540, they are 25 and 75.
        owner.scrollProgress.setProgress((int) (1.0F * x / owner.scrollContent.getWidth() * 100.0F));
        owner.scrollProgress.setSecondaryProgress((int) (1.0F * (x + DisplayUtil.getScreenWidth()) / owner.scrollContent.getWidth() * 100.0F));
    }

    MainPageDiamondAreaView$1(MainPageDiamondAreaView mainPageDiamondAreaView) {
        owner = mainPageDiamondAreaView;
    }
}
