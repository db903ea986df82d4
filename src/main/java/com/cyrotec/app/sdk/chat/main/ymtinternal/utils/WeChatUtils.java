/*
 * Decides whether the official-account banner is shown, storing the user's last close in the
 * default MMKV store through one shared instance. closeBanner records the close time and a closed
 * flag. shouldShowBanner shows the banner until the first close, and again once the interval has
 * passed since the latest close.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.utils;

import com.tencent.mmkv.MMKV;

public class WeChatUtils {
    private static final String CLOSE_BANNER_KEY="close_banner";
    private static final String CLOSE_BANNER_TIME_KEY="close_banner_time";
    //公众号banner显示时间间隔
    private static final long BANNER_HIDE_DURATION = 352800000L;
    private static final WeChatUtils INSTANCE=new WeChatUtils();
    private final MMKV store = MMKV.defaultMMKV();

    public static WeChatUtils getInstance(){
        return INSTANCE;
    }

    private WeChatUtils(){

    }

    /**
     * 关闭公众号引导栏
     */
    public void closeBanner(){
        boolean closed = isBannerClosed();
        // The time is rewritten on every close, so each close restarts the hiding interval.
        store.putLong(CLOSE_BANNER_TIME_KEY,System.currentTimeMillis());
        if (!closed){
            store.putBoolean(CLOSE_BANNER_KEY,true);
        }
    }

    /**
     * 是否已经关闭了微信公众号横幅工具栏
     * @return true 已经关闭了微信公众号横幅工具栏
     */
    private boolean isBannerClosed(){
        return store.getBoolean(CLOSE_BANNER_KEY,false);
    }

    /**
     * 上次关闭公众号引导栏的时间
     */
    private long getBannerCloseTime(){
        return store.getLong(CLOSE_BANNER_TIME_KEY,-1);
    }

    /**
     * 是否应该展示公众号引导栏
     */
    public boolean shouldShowBanner(){
        boolean closed=isBannerClosed();
        long showTime=getBannerCloseTime();

        //从未点过关闭，直接显示
        if (!closed){
            return true;
        }

        //当前时间距离上次点击关闭的时间超过间隔则显示
        return System.currentTimeMillis() - showTime > BANNER_HIDE_DURATION;
    }
}
