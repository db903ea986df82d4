/*
 * Plain data holder pairing a user's portrait with a nickname.
 */
package com.cyrotec.app.mass.ymt_main.entity;

public class RedEnvelopsUser {
    public String portrait;//头像
    public String nick_name;//昵称
}
