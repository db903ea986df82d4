package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.BasePluginActionRouter;
import com.cyrotec.app.plugin.common.entity.QuickBuyEntity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.RxAPIFactory;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

/**
 * Opens pages by route. A route of this module's pages (see NativePageJumpManager) starts its
 * activity from the current activity; any other route (another module's page, a web page) is
 * the host's and is only logged. "ymtaction://&lt;plugin&gt;/&lt;action&gt;?k=v" goes to the action router of
 * the plugin, the class &lt;plugin&gt;.PluginActionRouter, when that plugin is in this build.
 */
public class PluginWorkHelper {

    /**
     * Keyed by plugin package, which is the URI authority. It is filled lazily by router and never
     * emptied, so a router made once serves every later action of that plugin.
     */
    private static final Map<String, BasePluginActionRouter> routers = new HashMap<>();

    public static void jump(String route) {
        // With an activity context, a negative request code makes startActivityForResult act as a
        // plain start, with no result delivered back.
        open(route, -1);
    }

    /** The title is for the host's web page; this module opens routes only. */
    public static void jump(String route, String title) {
        open(route, -1);
    }

    public static void jumpForResult(String route, int requestCode) {
        open(route, requestCode);
    }

    /**
     * A web URL goes through the same page lookup as a route. If NativePageJumpManager doesn't
     * resolve it, nothing opens.
     */
    public static void jumpWebPage(String url) {
        open(url, -1);
    }

    public static void jumpWebPage(String url, String title) {
        open(url, -1);
    }

    public static void goMain() {
        jump("main_page");
    }

    public static void goWeex(String pageName) {
        // Values are Uri.encode-d, so an '&' or '=' inside a value can't split off another
        // parameter.
        jump("weex?page_name=" + Uri.encode(pageName));
    }

    public static void goDynamicDetails(String dynamicId, String stag) {
        jump("dynamic_detail?dynamic_id=" + Uri.encode(dynamicId) + "&stag=" + Uri.encode(stag));
    }

    public static void goBrowseHistory() {
        jump("browse_history");
    }

    public static void goBrowseHistory(int tab) {
        jump("browse_history?tab=" + tab);
    }

    public static void goSearchForSupply() {
        jump("search_supply");
    }

    public static void goPublishPurchase() {
        jump("publish_purchase");
    }

    public static void go2SellerQualityMatch(String type) {
        jump("seller_quality_match?type=" + Uri.encode(type));
    }

    public static void goBuyDynamicHot(QuickBuyEntity entity) {
        // action_type is appended as its plain value, without encoding.
        jump("quick_buy?spu_id=" + Uri.encode(entity.spu_id) + "&sku_id=" + Uri.encode(entity.sku_id)
                + "&action_type=" + entity.action_type);
    }

    public static void goMallDetail(String spuId, String skuId) {
        jump("mall_detail?spu_id=" + Uri.encode(spuId) + "&sku_id=" + Uri.encode(skuId));
    }

    public static void goSupplyDetail(String supplyId) {
        jump("supply_detail?supply_id=" + Uri.encode(supplyId));
    }

    /** The keyword comes URL-encoded. */
    public static void goSupplyHall(String keyword, String channel, String categoryId) {
        // keyword is appended as it is, because it arrives already encoded. Encoding it again
        // would double-escape it, so %20 would become %2520.
        jump("supply_hall?keyword=" + keyword + "&channel=" + Uri.encode(channel)
                + "&category_id=" + Uri.encode(categoryId));
    }

    public static void showSupplyDetailWithTag(long supplyId, boolean fromSearch, int position, boolean isAd,
                                               String sourceTag, String stag) {
        // Numbers and booleans are appended as their toString, for example
        // supply_id=42&from_search=true&position=3.
        jump("supply_detail?supply_id=" + supplyId + "&from_search=" + fromSearch + "&position=" + position
                + "&is_ad=" + isAd + "&source_tag=" + Uri.encode(sourceTag) + "&stag=" + Uri.encode(stag));
    }

    /** The item's own target route is opened; the list position and tags are the host's statistics. */
    public static void showSupplyDetailWithTargetUrl(boolean fromSearch, int position, boolean isAd,
                                                     String sourceTag, String targetUrl) {
        // Only targetUrl is used. An empty one makes open return at once.
        jump(targetUrl);
    }

    public static void goIM(long peerUid, String peerName, String source, String stag) {
        jump("chatting?peer_uid=" + peerUid + "&peer_name=" + Uri.encode(peerName)
                + "&source=" + Uri.encode(source) + "&stag=" + Uri.encode(stag));
    }

    /** The chat page's Intent; throws ActivityNotFoundException when the chat is the host's. */
    public static Intent resolveChattingIntent(String peerUid, String peerType, String peerName, String avatar,
                                               String source, String stag) {
        // peer_uid is a string here and so is encoded, unlike goIM's numeric uid.
        String route = "chatting?peer_uid=" + Uri.encode(peerUid) + "&peer_type=" + Uri.encode(peerType)
                + "&peer_name=" + Uri.encode(peerName) + "&avatar=" + Uri.encode(avatar)
                + "&source=" + Uri.encode(source) + "&stag=" + Uri.encode(stag);
        try {
            // Unlike open, a route the manager can't resolve is passed back to the caller. It is
            // rethrown as ActivityNotFoundException with the same message, the exception
            // startActivity throws for an unknown target.
            return NativePageJumpManager.getInstance().getTargetIntent(context(), route);
        } catch (NativePageJumpManager.NullReturnException e) {
            throw new ActivityNotFoundException(e.getMessage());
        }
    }

    public static void showUserCard(long customerId) {
        // Empty extras are still sent, for example
        // user_card?customer_id=7&page_name=&dynamic_id=&stag=.
        showUserCard(customerId, "", "", "");
    }

    public static void showUserCard(long customerId, String pageName) {
        showUserCard(customerId, pageName, "", "");
    }

    public static void showUserCard(long customerId, String pageName, String dynamicId, String stag) {
        jump("user_card?customer_id=" + customerId + "&page_name=" + Uri.encode(pageName)
                + "&dynamic_id=" + Uri.encode(dynamicId) + "&stag=" + Uri.encode(stag));
    }

    public static void goToPublishForward(String type, String dynamicId, String topicId, String sourceId) {
        jump("publish_forward?type=" + Uri.encode(type) + "&dynamic_id=" + Uri.encode(dynamicId)
                + "&topic_id=" + Uri.encode(topicId) + "&source_id=" + Uri.encode(sourceId));
    }

    public static void goWriteUserInfo(boolean fromRegister) {
        jump("write_user_info?from_register=" + fromRegister);
    }

    public static void goSelectLocation(boolean showNationwide, boolean showProvince, int level, int requestCode) {
        // The request code is passed through, so when the current context is an activity, the
        // chosen location comes back to that activity's onActivityResult.
        jumpForResult("select_location?show_nationwide=" + showNationwide + "&show_province=" + showProvince
                + "&level=" + level, requestCode);
    }

    public static void goSelectLocation(boolean showNationwide, boolean showProvince, boolean showCity,
                                        boolean showDistrict, int requestCode) {
        jumpForResult("select_location?show_nationwide=" + showNationwide + "&show_province=" + showProvince
                + "&show_city=" + showCity + "&show_district=" + showDistrict, requestCode);
    }

    public static void goPermissionGuideForResult(int requestCode) {
        jumpForResult("permission_guide", requestCode);
    }

    /** The media picker is the host's; the builder's options go along as JSON. */
    public static void startMediaPick(UpLoadMediaView.Builder options) {
        // The builder is serialised with Gson and then URL-encoded, so the JSON's braces and
        // quotes stay one query value.
        jump("media_pick?options=" + Uri.encode(new Gson().toJson(options)));
    }

    /** Follows the user (adds him to the phone book). */
    public static Subscription addInPhoneBook(long customerId, String dynamicId, SimpleEventCallback<Boolean> callback,
                                              String source, String stag) {
        // Following one user is a one-element batch with an empty remark.
        return batchAddUsersInPhoneBook(Collections.singletonList(customerId), dynamicId, "", callback, source, stag);
    }

    public static Subscription addInPhoneBook(long customerId, String dynamicId, String remark,
                                              SimpleEventCallback<Boolean> callback, String source, String stag) {
        return batchAddUsersInPhoneBook(Collections.singletonList(customerId), dynamicId, remark, callback, source, stag);
    }

    /**
     * Follows the users; the callback gets true once the server took them. Without a signed-in
     * user it opens the sign-in and answers false.
     */
    public static Subscription batchAddUsersInPhoneBook(List<Long> customerIds, String dynamicId, String remark,
                                                        final SimpleEventCallback<Boolean> callback,
                                                        String source, String stag) {
        // When no one is logged in, the login page is opened and the callback gets false
        // synchronously. The empty Subscription keeps the return value non-null.
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            PhoneNumberManager.getInstance().goLogin("", context());
            callback.onCallback(Boolean.FALSE);
            return Subscriptions.empty();
        }
        // observeOn moves the callback to the main thread. A status error in the response and a
        // thrown error both report false.
        return RxAPIFactory.getRxAPI(null)
                .fetch(new AddUsersRequest(customerIds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onCallback(!response.isStatusError()),
                        error -> callback.onCallback(Boolean.FALSE));
    }

    /** Unfollowing is the host's phone-book service: handed over, and answered false here. */
    public static Subscription removeInPhoneBook(long customerId, SimpleEventCallback<Boolean> callback, String source) {
        // The callback gets false at once, whatever the host does with the route.
        jump("phone_book_remove?customer_id=" + customerId + "&source=" + Uri.encode(source));
        callback.onCallback(Boolean.FALSE);
        return Subscriptions.empty();
    }

    /** The user center's follow request (the module's own API file has it too, for FocusDialog). */
    @Post("uc/collect/appinfo/batch_add_user.json")
    static class AddUsersRequest extends YmtRequest<YmtResponse> {
        final List<Long> customer_ids;
        final String type = "gzuser";

        AddUsersRequest(List<Long> customerIds) {
            customer_ids = customerIds;
        }
    }

    private static void open(String route, int requestCode) {
        // A null or empty route does nothing.
        if (TextUtils.isEmpty(route)) {
            return;
        }
        // Action routes are checked first, so they never reach the page lookup.
        if (route.startsWith("ymtaction://")) {
            runAction(route);
            return;
        }
        Context context = context();
        Intent intent;
        try {
            // NullReturnException means the route is not one of this module's pages. It is dropped
            // here without opening anything.
            intent = NativePageJumpManager.getInstance().getTargetIntent(context, route);
        } catch (NativePageJumpManager.NullReturnException e) {
            return;
        }
        // An activity context uses startActivityForResult, so jumpForResult's code reaches that
        // activity. The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
        // needed to start an activity from it.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static void runAction(String route) {
        Uri uri = Uri.parse(route);
        BasePluginActionRouter router = router(uri.getAuthority());
        String action = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        if (router == null || action.isEmpty()) {
            Log.i(NativePageJumpManager.TAG, "handed to host: " + route);
            return;
        }
        Map<String, String> data = new HashMap<>();
        // getQueryParameter returns the first value, decoded, so a repeated key such as ?a=1&a=2
        // yields a=1.
        for (String key : uri.getQueryParameterNames()) {
            data.put(key, uri.getQueryParameter(key));
        }
        router.handleAction(action, data);
    }

    /** The action router of a plugin in this build, made (and told it is loaded) on first use. */
    private static synchronized BasePluginActionRouter router(String pluginPackage) {
        // Synchronized, so two threads can't both create and register a router for the same
        // plugin.
        BasePluginActionRouter router = routers.get(pluginPackage);
        // A null authority skips PluginManager. With no cached entry, that leads to a null return.
        PluginPackage plugin = pluginPackage == null ? null : PluginManager.getInstance().getPlugin(pluginPackage);
        if (router == null && plugin != null) {
            try {
                // The router class follows a naming rule: the plugin package plus
                // .PluginActionRouter, built with its no-argument constructor. If the class is
                // missing, lacks that constructor or isn't a BasePluginActionRouter, the result is
                // null plus a warning. Nothing is cached, so the next action tries again.
                router = (BasePluginActionRouter) Class.forName(pluginPackage + ".PluginActionRouter")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(NativePageJumpManager.TAG, "no action router in " + pluginPackage, e);
                return null;
            }
            // onPluginLoaded runs once per router, before it is cached and before its first
            // handleAction.
            router.onPluginLoaded(plugin);
            routers.put(pluginPackage, router);
        }
        return router;
    }

    /** The current activity, else the application. */
    private static Context context() {
        // With no BaseYMTApp, every route fails here with an IllegalStateException rather than a
        // NullPointerException later.
        if (BaseYMTApp.getApp() == null) {
            throw new IllegalStateException("routes need the application to be a BaseYMTApp");
        }
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        // Preferring the current activity lets open use startActivityForResult. The application
        // context is the fallback when no activity is current.
        return activity != null ? activity : BaseYMTApp.getContext();
    }
}
