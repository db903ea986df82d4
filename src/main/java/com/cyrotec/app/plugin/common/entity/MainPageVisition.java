/*
 * Holds a single version string as a public field and has no behaviour.
 */
package com.cyrotec.app.plugin.common.entity;

public class MainPageVisition {

    public String version;
}
