/*
 * Plain data holder for one agent's shop and profile details: public string fields only, with no
 * defaults, so any field left unset stays null.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class AgencyDetailEntity {
    public String shop_title;
    public String user_portrait;
    public String customer_id;
    public String address;
    public String full_title;
    public String realname;
    public String location_id;
    public String buss_title;
    public String nickname;
    public String describle;
    public String manage_range;
    public String agent_year;

}
