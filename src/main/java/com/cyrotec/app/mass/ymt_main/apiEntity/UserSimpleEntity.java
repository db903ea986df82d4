/*
 * Minimal user record with a name, an id and two avatar fields.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * 新建追加一个对象，避免用于展示头像时调用展示的user_list时会有较多参数忽略不计。
 */
public class UserSimpleEntity {
    /**
     * This is the only constructor, so Java provides no no-argument one, and both avatar fields
     * start as null.
     */
    public UserSimpleEntity(String user_name, long user_id) {
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public String user_name;//名字
    public long user_id;//id
    public String avatar;//头像【旧】
    public String avatar_url;//头像
}
