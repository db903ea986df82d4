package com.cyrotec.app.mass.ymt_main.view;

/**
 * Has no fields or methods and carries no behaviour.
 */
class MainPageThumBannerView$1 {
}
