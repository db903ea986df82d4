/*
 * An action target with its display description; supply items keep a list of these as nodes.
 */
package com.cyrotec.app.plugin.common.entity;

public class SearchCategoryEntity {

    public String actionTarget;
    public DisplayDescEntity displayDesc;
}
