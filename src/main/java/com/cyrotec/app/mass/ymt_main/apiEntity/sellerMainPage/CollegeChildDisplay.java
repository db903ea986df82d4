/*
 * Display entry that adds an integer video flag, defaulting to 0 and read-only here, printed ahead
 * of the inherited toString text.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

public class CollegeChildDisplay extends BaseDisplay {
    private int is_video;

    public int getIs_video() {
        return is_video;
    }

    @Override
    public String toString() {
        return "CollegeChildDisplay{" +
                "is_video=" + is_video +
                '}' + super.toString();
    }
}
