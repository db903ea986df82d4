/*
 * A description text with its target URL, held as plain public fields without logic.
 */
package com.cyrotec.app.plugin.common.entity;

public class QaInfoEntity {

    public String desc;
    public String target_url;
}
