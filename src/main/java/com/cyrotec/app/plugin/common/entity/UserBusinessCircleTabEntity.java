/*
 * A tab name with its URL; moments may carry a list of these as table_list.
 */
package com.cyrotec.app.plugin.common.entity;

public class UserBusinessCircleTabEntity {

    public String name;
    public String url;
}
