/*
 * Holds a three-level banner tree: the outer record lists BannerEntity groups, each group has a
 * style and its BannerSimpleEntity items, and each item carries an action, its target and an Img
 * holding the image string.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This outer class and its nested node classes implement Serializable.
 */
public class BannerListEntity implements Serializable {
    public int id;
    public int parentId;
    public String guideCate;
    public int dynamic; //是否可变
    public ArrayList<BannerEntity> nodes;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing BannerListEntity.
     */
    public class BannerEntity implements Serializable {
        public String style;
        public ArrayList<BannerSimpleEntity> nodes;
    }

    public class BannerSimpleEntity implements Serializable {
        public int id;
        public String guideCate;
        public String action;
        public String actionTarget;
        public Img displayDesc;

        public class Img implements Serializable {
            public String img;
        }
    }

}
