/*
 * Holds one discover-page item: display strings, integer flags, a tab list and an optional news
 * block. is_tracked is the only field given an explicit starting value, false.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.plugin.common.entity.ChannelTadItem;

import java.io.Serializable;
import java.util.List;

public class FindItem {
    public String icon;
    public String bg;
    public String title;
    public String attr;
    public String action_url;
    public int type;
    public int track;
    public int is_show_icon;
    public List<ChannelTadItem> tab_list;
    /**
     * Starts false, and nothing in this class sets it, so any change comes from code that uses the
     * item.
     */
    public boolean is_tracked = false;
    public int ad_id;
    public FindItemNews news;
    public int is_new;

    /**
     * A non-static inner class, so each instance is tied to an enclosing FindItem; it holds the
     * news summary, head images, new flags and unread count.
     */
    public class FindItemNews implements Serializable {
        public List<String> desc;
        public int has_new;
        public String hot_head;
        public String update_head;
        public int hot_new;
        public int update_red;
        public String user_head;
        public int unread_num;
    }
}
