/*
 * Wraps a list of broadcast entries, each made of a long id and its content text.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.List;

public class BroadcastEntityWrapper {

    public List<BroadcastEntity> broadcast;

    public static class BroadcastEntity {

        @Override
        public String toString() {
            // For id 5 and content hi this gives BroadcastEntity{broadcast_id=5, content='hi'}.
            return "BroadcastEntity{" +
                    "broadcast_id=" + broadcast_id +
                    ", content='" + content + '\'' +
                    '}';
        }

        public long broadcast_id;
        public String content;

    }
}
