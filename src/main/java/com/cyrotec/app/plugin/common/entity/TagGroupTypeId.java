/*
 * Pairs an int group id with an int type id; supply items carry a list of them.
 */
package com.cyrotec.app.plugin.common.entity;

public class TagGroupTypeId {

    public int group_id;
    public int type_id;
}
