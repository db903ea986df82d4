package com.cyrotec.app.mass.ymt_main.view;

class MainPageDiamondAreaView$MainPageSubFunctionItemView$1$1 implements Runnable {
    final  MainPageDiamondAreaView$MainPageSubFunctionItemView$1 listener;

    @Override
    public void run() {
        // Runs one second after a click and clears the unread number on the function view.
        listener.subFunctionView.functionView.clearUnreadIntNum();
    }

    MainPageDiamondAreaView$MainPageSubFunctionItemView$1$1(MainPageDiamondAreaView$MainPageSubFunctionItemView$1 clickListener) {
        listener = clickListener;
    }
}
