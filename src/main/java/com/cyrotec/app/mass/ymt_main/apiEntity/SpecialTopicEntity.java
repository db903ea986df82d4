/*
 * Holds a group of topic entries; each TopicEntity's compareTo ranks it by its seq field, so the
 * activities list can be sorted in ascending seq order.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialTopicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int seq;
    public ArrayList<TopicEntity> activities ;

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * SpecialTopicEntity and cannot be created without one.
     */
    public class TopicEntity implements Comparable<TopicEntity>, Serializable {
        public String icon_url = "";
        public String target_url="";
        public int seq;
        public String fid="";
        public int ftype;//1:求购；2：供应

        @Override
        public int compareTo(TopicEntity topicEntity) {
            // Compares by seq only: seq 2 against 5 gives -1, 5 against 2 gives 1, and equal
            // values give 0.
            if(this.seq<topicEntity.seq)
                return -1;
            else if(this.seq>topicEntity.seq)
                return 1;
            else
                return 0;
        }
    }
}
