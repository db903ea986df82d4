/*
 * Holds one int, moment, and nothing else.
 */
package com.cyrotec.app.plugin.common.entity;

public class FollowEntity {

    public int moment;
}
