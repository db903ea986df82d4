/*
 * Stores settings and small cached data for the main module in several preference stores. The
 * stores are the inherited basePreferences and sPreferences, the AppPreferences store for the
 * daily red-dot flag, and a separate RxPrefrences file for search history. One instance is shared
 * through getSharedInstance. Most values are plain ints, longs or strings written with apply and
 * read with a 0 or null default. The list values are saved as JSON and rebuilt with Gson or
 * JsonHelper. The red-dot flag joins a per-customer key from getRedDotKey with today's yyyyMMdd
 * number from getTodayDateValue, so it resets each day and for each customer.
 */
package com.cyrotec.app.mass.ymt_main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindItem;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.sdk.chat.main.ymtinternal.provider.IChatMainYmtProvider;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class YmtMainPrefrences extends YmtPluginPrefrences implements IChatMainYmtProvider {

    /**
     * Created on the first call to getSharedInstance and returned unchanged on every later call.
     */
    private static YmtMainPrefrences instance = null;
    private static final String KEY_HQ_CATEGORY_VERSION = "hq_category_version";
    private static final String KEY_MARKET_CATEGORY = "market_category";
    private static final String KEY_MARKET_PRODUCT = "market_product";
    private static final String KEY_BUYER_MAIN_PAGE_STRUCT_CRM = "buyer_main_page_struct_crm";
    private static final String KEY_SELLER_MAIN_PAGE_STRUCT = "seller_main_page_struct";
    private static final String KEY_IS_BUYER_VERIFY = "is_buyer_verify";
    private static final String KEY_SELLER_CHOOSE_TYPE = "seller_choose_type";
    private static final String KEY_BUYER_VERIFY_TIME = "buyer_verify_time";
    private static final String KEY_NEWS_CENTER_TIP = "news_center_tip";
    private static final String KEY_USER_FIND_ITEMS = "user_find_items";
    private static final String KEY_CURRENT_DAY = "current_day";
    private static final String KEY_USER_SEARCH_GUIDE = "user_search_guide";
    private static final String KEY_LOCA_TOPIC_LISTS = "loca_topic_lists";

    public static final String KEY_SEARCH_PHONE_COUNT = "search_phone_count";//搜索拨打电话数量
    public static final String KEY_LOGIN_TIPS_DATE = "login_tips_date"; //登陆提示弹窗日期
    private static final String KEY_BUSINESS_CIRCLE_TAB = "business_circle_tab";
    public static final String KEY_SAVE_MY_SUPPLY_TIME = "save_my_supply_time";
    public static final String KEY_SAVE_BUSINESS_MESSAGE_ID = "save_business_message_id";
    public static final String KEY_ALL_RICH_RECOMMEND_DIALOG = "all_rich_recommend_dialog";
    public static final String KEY_ALL_RICH_FANS_DIALOG = "all_rich_fans_dialog";

    private Context appContext;
    private SharedPreferences prefs;


    protected YmtMainPrefrences() {

    }

    public static YmtMainPrefrences getSharedInstance() {
        if (instance == null) {
            instance = new YmtMainPrefrences();
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the one passed in, and opens a private preference
     * file named after the runtime class. A null context, or a null application context, leaves
     * both appContext and prefs unset.
     */
    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            if (appContext != null) {
                prefs = appContext.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
            }
        }
    }

    /**
     * Page-structure strings are stored exactly as given; both getters return null until something
     * has been saved.
     */
    public void setBuyerMainPageStructCrm(String struct) {
        basePreferences.edit().putString(KEY_BUYER_MAIN_PAGE_STRUCT_CRM, struct).apply();
    }

    public String getBuyerMainPageStructCrm() {
        return basePreferences.getString(KEY_BUYER_MAIN_PAGE_STRUCT_CRM, null);
    }

    public void setSellerMainPageStruct(String struct) {
        basePreferences.edit().putString(KEY_SELLER_MAIN_PAGE_STRUCT, struct).apply();
    }

    public String getSellerMainPageStruct() {
        return basePreferences.getString(KEY_SELLER_MAIN_PAGE_STRUCT, null);
    }

    /**
     * Kept as an int; it reads as 0 when nothing has been saved.
     */
    public void setBuyerVerified(int isVerified) {
        basePreferences.edit().putInt(KEY_IS_BUYER_VERIFY, isVerified).apply();
    }

    public int getBuyerVerified() {
        return basePreferences.getInt(KEY_IS_BUYER_VERIFY, 0);
    }

    public int getSellerChooseType() {
        return basePreferences.getInt(KEY_SELLER_CHOOSE_TYPE, 0);
    }

    public void setSellerChooseType(int type) {
        basePreferences.edit().putInt(KEY_SELLER_CHOOSE_TYPE, type).apply();
    }

    public int getBuyerVerifyTime() {
        return basePreferences.getInt(KEY_BUYER_VERIFY_TIME, 0);
    }

    public void setBuyerVerifyTime(int timeId) {
        basePreferences.edit().putInt(KEY_BUYER_VERIFY_TIME, timeId).apply();
    }

    /**
     * Stored as a long, and reads give 0 before the first write; the same pattern holds for the
     * supply-time and message-id pairs below.
     */
    public void setLoginTipsDate(long times) {
        basePreferences.edit().putLong(KEY_LOGIN_TIPS_DATE, times).apply();
    }

    public long getLoginTipsDate() {
        return basePreferences.getLong(KEY_LOGIN_TIPS_DATE, 0);
    }

    public void setSaveMySupplyTime(long times) {
        basePreferences.edit().putLong(KEY_SAVE_MY_SUPPLY_TIME, times).apply();
    }

    public long getSaveMySupplyTime() {
        return basePreferences.getLong(KEY_SAVE_MY_SUPPLY_TIME, 0);
    }

    public int getNewsCenterTip() {
        return basePreferences.getInt(KEY_NEWS_CENTER_TIP, 0);
    }

    public void setNewsCenterTip(int tip) {
        basePreferences.edit().putInt(KEY_NEWS_CENTER_TIP, tip).apply();
    }

    /**
     * Reads the JSON list from sPreferences, not from basePreferences as most neighbouring
     * accessors do, and decodes it with Gson through the instrumentation wrapper. If anything
     * throws, the error is logged and the empty list created above is returned. Otherwise the
     * parser's result replaces that list as it stands.
     */
    public List<FindItem> getUserFindItems() {
        List<FindItem> items = new ArrayList<>();
        Gson gson = new Gson();
        try {
            String result = sPreferences.getString(KEY_USER_FIND_ITEMS, "");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // FindItem objects and not generic maps.
            Type type = new TypeToken<ArrayList<FindItem>>() {
            }.getType();
            items = (List<FindItem>) NBSGsonInstrumentation.fromJson(gson, result, type);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/YmtMainPrefrences");
            e.printStackTrace();
        }
        return items;
    }

    public void setCurrentDay(int day) {
        basePreferences.edit().putInt(KEY_CURRENT_DAY, day).apply();
    }

    public int getCurrentDay() {
        return basePreferences.getInt(KEY_CURRENT_DAY, 0);
    }

    public void setUserSearchGuide(int day) {
        basePreferences.edit().putInt(KEY_USER_SEARCH_GUIDE, day).apply();
    }

    public int getUserSearchGuide() {
        return basePreferences.getInt(KEY_USER_SEARCH_GUIDE, 0);
    }

    /**
     * Same decode-or-empty pattern as getUserFindItems, but it reads from basePreferences and
     * yields TagSuggestEntity items.
     */
    public List<TagSuggestEntity> getLocaTopicLists() {
        List<TagSuggestEntity> items = new ArrayList<>();
        Gson gson = new Gson();
        try {
            String result = basePreferences.getString(KEY_LOCA_TOPIC_LISTS, "");
            Type type = new TypeToken<ArrayList<TagSuggestEntity>>() {
            }.getType();
            items = (List<TagSuggestEntity>) NBSGsonInstrumentation.fromJson(gson, result, type);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/YmtMainPrefrences");
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Serializes the whole list to JSON and uses commit, which writes synchronously on the calling
     * thread; the boolean result is ignored. Most other setters here use apply instead.
     */
    public void setLocaTopicLists(List<TagSuggestEntity> lists) {
        SharedPreferences.Editor localEditor = basePreferences.edit();
        Gson gson = new Gson();
        localEditor.putString(KEY_LOCA_TOPIC_LISTS, NBSGsonInstrumentation.toJson(gson, lists)).commit();
    }

    /**
     * Answers the chat provider interface by delegating to the plugin-level preference singleton,
     * not to this instance's own keys.
     */
    @Override
    public List<Integer> getOfficialFlags() {
        return YmtPluginPrefrences.getInstance().getOfficialMsgSorts();
    }

    private static final String KEY_EDITOR_RED = "edit_red_";

    /**
     * True only when the int stored under the current customer's key equals today's yyyyMMdd
     * value. A value saved on an earlier day is a smaller number, so the check turns false once
     * the date changes.
     */
    public boolean isRedDotShown() {
        int time = AppPreferences.getInstance().getSharedPreferences().getInt(getRedDotKey(), 0);
        return time == getTodayDateValue();
    }

    /**
     * Writes today's value under the same per-customer key that isRedDotShown reads, using commit
     * so the write is finished before the method returns.
     */
    public void markRedDotShown() {
        AppPreferences.getInstance().getSharedPreferences().edit().putInt(getRedDotKey(), getTodayDateValue()).commit();
    }

    public String getRedDotKey() {
        // One flag per value of UserInfoManager.getInstance().getCustomerId(). When that value changes, the flag stored
        // under the previous one is no longer consulted.
        String key = KEY_EDITOR_RED + UserInfoManager.getInstance().getCustomerId();
        Log.d("debug_tag", "key = " + key);
        return key;
    }

    /*
     * 返回当日的日期 如20180806
     */
    public int getTodayDateValue() {
        // Formats the current time as an eight-digit yyyyMMdd string in the default time zone and
        // parses it to an int, so later days give larger numbers. Because the return sits in
        // finally, the result is 0 if formatting or parsing throws; the exception is logged first.
        int value = 0;
        try {
            SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
            value = Integer.parseInt(yyyyMMdd.format(new Date(System.currentTimeMillis())));
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/YmtMainPrefrences");
            e.printStackTrace();
        } finally {
            Log.d("debug_tag", "value = " + value);
            return value;
        }
    }


    /**
     * The last saved business-message id is a long and reads as 0 before any save.
     */
    public void setSaveBusinessMessageId(long businessMessageId) {
        basePreferences.edit().putLong(KEY_SAVE_BUSINESS_MESSAGE_ID, businessMessageId).apply();
    }

    public long getSaveBusinessMessageId() {
        return basePreferences.getLong(KEY_SAVE_BUSINESS_MESSAGE_ID, 0);
    }


    public static final String KEY_SEARCH_HISTORY_STRING = "key_search_history_string";
    public static final String KEY_SEARCH_HISTORY_NEW = "key_search_history_new";

    /**
     * Search history lives in its own preference file through RxPrefrences, kept apart from
     * basePreferences. This field is set when the singleton is constructed.
     */
    private RxPrefrences rxPrefs = RxPrefrences.create("com.cyrotec.app.mass.search.SearchPrefrences");


    /**
     * Emits the stored JSON decoded as a SearchEntity list through an array class. When nothing
     * has been saved, the empty default string is what gets decoded.
     */
    public Observable<List<SearchEntity>> getSearchHistory() {
        return rxPrefs.getString(KEY_SEARCH_HISTORY_NEW, "").map(json ->
                JsonHelper.toList(json, SearchEntity[].class));
    }

    //设置搜索历史记录
    public void setSearchHistory(List<SearchEntity> historyList) {
        // Overwrites the whole stored history with the JSON of historyList; it does not merge with
        // the previous value.
        rxPrefs.put(KEY_SEARCH_HISTORY_NEW, JsonHelper.toJson(historyList));
    }
}
