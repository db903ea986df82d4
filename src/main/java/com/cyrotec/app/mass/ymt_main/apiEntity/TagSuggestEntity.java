package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * type is a string such as "product", and the sample shows an id of 0.
 */
public class TagSuggestEntity {

    /**
     * name : 荒肉
     * id : 0
     * type : product
     */

    public String name;
    public int id;
    public String type;

}
