/*
 * Title, button text and the button's start and end colours.
 */
package com.cyrotec.app.plugin.common.entity;

public class LoginGuideEntity {

    public String title;
    public String buttonTitle;
    public String buttonStartColor;
    public String buttonEndColor;
}
