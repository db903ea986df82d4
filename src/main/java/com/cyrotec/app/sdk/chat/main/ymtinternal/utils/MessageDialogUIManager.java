/*
 * Builds the fixed pseudo-conversations for the message list (greetings, system notices,
 * interactions, call records) and adds them to a caller's list under login and phone-binding
 * rules. Each factory fills a new YmtConversation with a name, a negative dialog id that matches
 * its negative peer_uid, an icon and a summary. Some of them read times or pin state from per-user
 * preferences. Callers create an entry and then pass it to addIfPhoneBound or addIfLoggedIn.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.utils;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.push.entity.YmtConversation;

import java.util.List;

/**
 *
 * 对话框UI管理
 */
public class MessageDialogUIManager {

    //打招呼消息页
    public static YmtConversation createHelloConversation() {
        YmtConversation helloConversation = new YmtConversation();
        helloConversation.setPeer_name("打招呼");
        helloConversation.setDialog_id("-2");
        helloConversation.setPeer_icon_url("http://img.cdn.example/misc/5c739e7f5c26555cbd161b25319a1bc8.png");

        // 打招呼消息时间
        long helloTime = YmtPluginPrefrences.getInstance().getLong(UserInfoManager.getInstance().getUid() + "hello_message_time");//更新时间
        // A stored 0 means no greeting time was recorded, so the details time is used instead; if
        // that is also 0, the entry sorts after later-dated entries with the same pin value.
        if (helloTime == 0) {
            helloTime = YmtPluginPrefrences.getInstance().getLong(UserInfoManager.getInstance().getUid() + "hello_details_time");
        }
        helloConversation.setAction_time(helloTime);

        //设置peer_uid
        helloConversation.setPeer_uid(-2L);

        helloConversation.setIs_disturb(1);

        helloConversation.setSummary("来和客商们打个招呼吧");

        return helloConversation;
    }

    /**
     * 系统通知
     */
    public static YmtConversation createSystemNoticeConversation() {
        YmtConversation systemNoticeConversation = new YmtConversation();
        systemNoticeConversation.setPeer_name("系统通知");

        systemNoticeConversation.setDialog_id("-3");
        systemNoticeConversation.setPeer_icon_url("http://img.cdn.example/misc/5f28d102b8277368a2425d5000900090.png");
        // A fixed action time of 0 places this entry after dated conversations with the same pin
        // value in MessageUIUtils.sortConversations.
        systemNoticeConversation.setAction_time(0);
        systemNoticeConversation.setPeer_uid(-3L);
        systemNoticeConversation.setSummary("全平台重要的公告或活动通知");
        systemNoticeConversation.setIs_disturb(1);

        return systemNoticeConversation;
    }

    /**
     * 互动消息
     */
    public static YmtConversation createInteractionConversation() {
        YmtConversation interactionConversation = new YmtConversation();
        interactionConversation.setPeer_name("互动消息");

        interactionConversation.setDialog_id("-4");
        interactionConversation.setPeer_icon_url("http://img.cdn.example/misc/5f28d0e5b8277368a2425d3a00900090.png");

        interactionConversation.setPeer_uid(-4L);
        interactionConversation.setSummary("随时提醒您收到的点赞，评论和关注");
        interactionConversation.setIs_disturb(1);

        return interactionConversation;
    }

    /**
     * 通话记录
     */
    public static YmtConversation createCallRecordConversation() {
        YmtConversation callRecordConversation = new YmtConversation();
        callRecordConversation.setPeer_name("通话记录");

        callRecordConversation.setDialog_id("-5");
        callRecordConversation.setPeer_icon_url("http://img.cdn.example/misc/5f28d0f7b8277368a2425d4300900090.png");

        //本地sp
        long mCallTime = YmtPluginPrefrences.getInstance().getLong(UserInfoManager.getInstance().getUid() + "call_unread_time_in_sp");
        callRecordConversation.setAction_time(mCallTime);

        callRecordConversation.setPeer_uid(-5L);
        callRecordConversation.setSummary("您拨打，接通或遗漏的电话均可在此查到");

        //设置置顶
        callRecordConversation.setSet_top(YmtPluginPrefrences.getInstance().getInt(UserInfoManager.getInstance().getUid() + "call_top", 0));

        return callRecordConversation;
    }

    /**
     * 判断是否应该添加会话（基于手机绑定状态的授权方式）
     * 
     * @param ymtConversationList 会话列表
     * @param conversation 要添加的会话
     * @return 如果应该添加返回true，否则返回false
     */
    private static boolean isAddable(List<YmtConversation> ymtConversationList, YmtConversation conversation) {
        // The list's null check runs before contains, so a null list returns false without
        // throwing; all four conditions must hold.
        return PhoneNumberManager.getInstance().isPhoneBound() && ymtConversationList != null && !ymtConversationList.contains(conversation) && !UserInfoManager.getInstance().isGuest();
    }

    /**
     * Guests and users without a bound phone never get the entry, and repeated calls do not add it
     * twice.
     */
    public static void addIfPhoneBound(List<YmtConversation> ymtConversationList, YmtConversation conversation) {
        //手机号已经绑定，若未绑定则不显示
        if (isAddable(ymtConversationList, conversation)) {
            ymtConversationList.add(conversation);
        }
    }

    /**
     * Works like addIfPhoneBound but without the phone check: any non-guest gets the entry once,
     * and a null list is ignored.
     */
    public static void addIfLoggedIn(List<YmtConversation> ymtConversationList, YmtConversation conversation) {
        if (!UserInfoManager.getInstance().isGuest()){
            if (ymtConversationList != null && !ymtConversationList.contains(conversation)) {
                ymtConversationList.add(conversation);
            }
        }
    }
}
