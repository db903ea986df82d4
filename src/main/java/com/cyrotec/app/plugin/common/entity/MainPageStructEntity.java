package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the main page structure; nodes are its children.
 */
public class MainPageStructEntity implements Serializable {

    public int id;
    public String style;
    public String actionTarget;
    public String guideCate;
    public int position;
    public int reddot; //-1: 红点, >0: 数字
    public DisplayDescEntity displayDesc;
    public List<MainPageStructEntity> nodes;
}
