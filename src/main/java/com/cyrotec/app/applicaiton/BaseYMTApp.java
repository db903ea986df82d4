package com.cyrotec.app.applicaiton;

/** Older name of the Application base: hands on to com.cyrotec.app.application.BaseYMTApp. */
public class BaseYMTApp {

    public static com.cyrotec.app.application.BaseYMTApp getApp() {
        return com.cyrotec.app.application.BaseYMTApp.getApp();
    }
}
