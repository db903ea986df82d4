/*
 * A serializable pair of a data code and an image string, with no logic.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class PopupLocationEntity implements Serializable {

    public String dataCode;
    public String img;
}
