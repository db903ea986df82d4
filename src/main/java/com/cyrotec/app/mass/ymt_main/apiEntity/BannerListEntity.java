package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only this outer class implements Serializable; the nested node classes do not.
 */
public class BannerListEntity implements Serializable {
    public int id;
    public int parentId;
    public String guideCate;
    /**
     * Stored as an int flag, not a boolean.
     */
    public int dynamic; //是否可变
    public ArrayList<BannerEntity> nodes;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing BannerListEntity.
     */
    public class BannerEntity{
        public String style;
        public ArrayList<BannerSimpleEntity> nodes;
    }

    public class BannerSimpleEntity{
        public int id;
        public String guideCate;
        public String action;
        public String actionTarget;
        public Img displayDesc;

        /**
         * Non-static inner class of BannerSimpleEntity, holding a single image string.
         */
        public class Img{
            public String img;
        }
    }

}
