/*
 * Listens for the local broadcast "com.cyrotec.app.mass.SHOW_BUY_HINT" and shows a purchase prompt
 * dialog over the app's current activity. register() creates the static receiver and registers it
 * with LocalBroadcastManager, and unregister() removes that instance. onReceive passes the
 * "page_from" extra to showHint. The dialog appears only for users whose identity is 2 and only
 * when AppPreferences has not yet marked that page as shown. RxEvents gets
 * "notify_popup_visible_changed" true when the dialog shows and false when it is dismissed.
 */
package com.cyrotec.app.mass.ymt_main.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 采购导流弹窗
 */
public class BuyHintReceiver extends BroadcastReceiver {

	/**
	 * Holds the instance that register() last created, so unregister() can remove that same
	 * object.
	 */
	private static BuyHintReceiver hintReceiver;

	public static void register(Context context) {
		hintReceiver = new BuyHintReceiver();
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
		localBroadcastManager.registerReceiver(hintReceiver, new IntentFilter("com.cyrotec.app.mass.SHOW_BUY_HINT"));
	}

	public static void unregister(Context context) {
		// Guards against unregister() being called before any register().
		if (hintReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(hintReceiver);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The current activity may be null, and showHint then returns without doing anything.
		Activity currentActivity = BaseYMTApp.getApp().getCurrentActivity();
		showHint(currentActivity, intent.getStringExtra("page_from"));
	}

	/**
	 * 展示采购导流弹窗
	 */
	private void showHint(final Activity activity, String pageFrom) {
		// Only identity 2 sees the prompt; other identities and a missing activity return early.
		if (activity == null || UserInfoManager.getInstance().getUserIdentity() != 2) {
			return;
		}
		AppPreferences appPreferences = AppPreferences.getInstance();
		if (appPreferences.isBuyHintShown(pageFrom)) {
			return;
		}
		// Inflated with the application context and no parent, because the view only becomes the
		// dialog's content later.
		final View buyHintDialog = View.inflate(YmtMainApp.getAppInstance(), R.layout.view_buy_hint_dialog, null);
		final AlertDialog dialog = new  AlertDialog.Builder(activity).create();

		// One listener serves both the go-buy area and the close icon, and it tells them apart by
		// view id.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// Fast repeated taps are ignored; the instrumentation exit call still runs first
				// so enter and exit stay paired.
				if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/receiver/BuyHintReceiver$1");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				switch (v.getId()) {
					case R.id.ll_buy_hint_go_buy:
						StatServiceUtil.trackEvent("buyer_hint", null, null, null, "goBuy");
						PluginWorkHelper.goPublishPurchase();
						break;
					// The close icon lands here and records a "dismiss" event.
					default:
						StatServiceUtil.trackEvent("buyer_hint", null, null, null, "dismiss");
						break;
				}

				// Both buttons dismiss the dialog, which fires the dismiss listener and posts
				// visibility false.
				dialog.dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		};

		buyHintDialog.findViewById(R.id.ll_buy_hint_go_buy).setOnClickListener(onClickListener);
		buyHintDialog.findViewById(R.id.iv_buy_hint_close).setOnClickListener(onClickListener);
		try {
			// The show listener is set before show() so that it fires for this showing.
			dialog.setOnShowListener(shownDialog -> RxEvents.getInstance().post("notify_popup_visible_changed", true));
			dialog.show();
		} catch (Throwable e) {
			// If show() fails, the hint is not marked shown, so a later broadcast for the same
			// page can try again.
			LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/receiver/BuyHintReceiver");
			return;
		}
		// Reached only when show() did not throw. The hint is then marked shown for pageFrom and
		// a "show" event is tracked.
		dialog.setOnDismissListener(dismissedDialog -> RxEvents.getInstance().post("notify_popup_visible_changed", false));
		// The content is set after show(), because AlertDialog installs its own layout on first
		// show and would replace a view set earlier.
		dialog.setContentView(buyHintDialog);
		appPreferences.setBuyHintShown(pageFrom);
		StatServiceUtil.trackEvent("buyer_hint", null, null, null, "show");
	}
}
