/*
 * Child-task display entry with its own title, finished and hidden flags, link URL and icon, each
 * with a getter and setter.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

public class TaskChildTask extends BaseDisplay{
    /**
     * Unlike the guide task classes, the title, URL and icon start null rather than empty.
     */
    private String button_title;//任务标题

    private boolean has_finished = false;//是否完成任务
    private String subtitle_url;//给引导任务挂点，用于点击跳转出去的链接
    private boolean is_hidden;//是否任务藏了
    private String icon;//预留配置icon的字段


    /**
     * Named getChildButtonTitle, not getButtonTitle, so it overrides no inherited title accessor
     * and reads only this class's field.
     */
    public String getChildButtonTitle() {
        return button_title;
    }

    public void setChildButtonTitle(String button_title) {
        this.button_title = button_title;
    }

    public boolean isHasFinished() {
        return has_finished;
    }

    public void setHasFinished(boolean has_finished) {
        this.has_finished = has_finished;
    }

    public String getSubtitleUrl() {
        return subtitle_url;
    }

    public void setSubtitleUrl(String subtitle_url) {
        this.subtitle_url = subtitle_url;
    }

    public boolean isIsHidden() {
        return is_hidden;
    }

    public void setIsHidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
