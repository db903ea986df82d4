/*
 * Holds an agent count and one recommended user, whose portrait, name, customer id and
 * introduction are strings in the inner RecmdUser.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;

/**
 * 推荐代办及代办数量实体
 */
public class RecmdAgentEntity implements Serializable {

    public int agent_count;//代办数量
    public RecmdUser recommend_user;

    public class RecmdUser implements Serializable {
        public String user_portrait;
        public String user_name;
        public String customer_id;
        public String introduction;
    }
}
