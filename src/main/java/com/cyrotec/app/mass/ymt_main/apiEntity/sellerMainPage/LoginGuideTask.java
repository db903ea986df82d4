/*
 * Display entry that overrides the inherited button-title getter and setter to keep the title in
 * its own field, starting empty.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * 登陆任务引导
 */

public class LoginGuideTask  extends BaseDisplay {
    private  String button_title = "";

    @Override
    public String getButtonTitle() {
        return button_title;
    }

    @Override
    public void setButtonTitle(String button_title) {
        this.button_title = button_title;
    }
}
