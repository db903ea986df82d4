package com.cyrotec.app.mass.ymt_main.view;

class MainPageWheelGuideView$1 implements java.lang.Runnable {
	final com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView view;
	final android.animation.ObjectAnimator animator;


	MainPageWheelGuideView$1(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView arg0, android.animation.ObjectAnimator arg1) {
		view = arg0;
		animator = arg1;
	}

	/**
	 * Starts one wheel's animation once its staggered delay has passed.
	 */
	public void run() {
		animator.start();
	}
}
