/*
 * Display entry for a task-center guide that adds a guide icon and guide text, each with a getter
 * and setter, plus a read-only task type.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * 新手任务引导
 */

public class NewTaskCenterTask extends BaseDisplay {
    /**
     * Starts at -1 and can only be read here, through getTaskType.
     */
    private int task_type = -1;
    private String guide_icon; //任务图标
    private String guide_content; //标题描述

    public String getGuideIcon() {
        return guide_icon;
    }

    public void setGuideIcon(String guide_icon) {
        this.guide_icon = guide_icon;
    }

    public String getGuideContent() {
        return guide_content;
    }

    public void setGuideContent(String guide_content) {
        this.guide_content = guide_content;
    }

    public int getTaskType() {
        return task_type;
    }


}
