package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

/**
 * The displayDesc of a seller main page node. The server's "type" picks the subclass (see
 * SellerMainPageResponse); the fields here are the ones every kind of display has.
 */
public class BaseDisplay {

    private String type;
    private String title;
    private String subtitle;
    private String url;
    private String img;
    private String more;//"更多"文字
    private String more_link;
    private String href_url;
    private int line_count;
    private int login;//1: 需要登录
    /**
     * Subclasses that carry their own button_title override the accessors.
     */
    private String buttonTitle;
    private boolean selected;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getMore() {
        return more;
    }

    public String getMoreLink() {
        return more_link;
    }

    public String getHref_url() {
        return href_url;
    }

    public int getLine_count() {
        return line_count;
    }

    public int getLogin() {
        return login;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
