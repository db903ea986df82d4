/*
 * Plain data holder of a publish id, which defaults to 0, and its text.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class BubbleEntity {
    public long publish_id = 0;
    public String publish_text;
}
