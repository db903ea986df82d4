/*
 * A serializable name, icon and url held in public fields, with no logic of its own.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class MarketOperationEntity implements Serializable {

    public String name;
    public String icon;
    public String url;
}
