/*
 * Shows a centered, non-cancelable popup that lists contacts as rows and sends one batch follow
 * request for the contacts left selected. setEntities fills customerIds with every entity's id and
 * builds one row per entity. Tapping a row flips that entity's focusStatus and adds or removes its
 * id. Either confirm view calls the confirm listener and then addContacts, which posts the current
 * ids and shows a toast unless the response is a status error. show creates the DialogPlus from
 * the builder on first use and reuses it afterwards, and PopupTaskManager is told each time the
 * dialog shows or hides.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.entity.FocusDialogEntity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PopupTaskManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BaseDialog;
import com.cyrotec.app.plugin.common.view.DialogPlus;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 关注dialog，可批量关注联系人
 */
public class FocusDialog extends BaseDialog {
    private TextView titleView;
    private TextView contentView;
    TextView confirmView;
    private LinearLayout cancelLayout;
    private LinearLayout cardListLayout;
    /**
     * Ids sent by addContacts. This is null until setEntities runs, and from then on it follows
     * each row's focus state.
     */
    private List<Long> customerIds;
    private View rootView;
    /**
     * Toast text for a successful request. setSuccessMessage can replace it, but not with null.
     */
    String successMessage;
    /**
     * Configured once in the constructor and turned into dialogPlus by the first show call only.
     */
    private DialogPlus.Builder builder;
    OnDismissListener dismissListener;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    Context context;
    /**
     * Created by the first show call and reused afterwards. It is null before that, so dismiss
     * does nothing and listeners receive null.
     */
    DialogPlus dialogPlus;
    private ImageView confirmGifView;


    public FocusDialog(Context context) {
        super(context);
        // The context is kept for inflation, image loading and toasts, so a null one is rejected
        // here.
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;

        // Inflated without a parent. initViews and every setter work on this view, and the builder
        // below uses it as the dialog content.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_focus, null);

        initViews();

        successMessage = "关注成功";

        builder = new DialogPlus.Builder(context)
                .setOnDismissListener(new DialogPlus.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Reports the popup as hidden before the caller's listener runs. This
                        // pairs with the true sent from onShowing.
                        PopupTaskManager.getInstance().onStatChanged(false);
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    }
                })
                .setOnShowingListener(new DialogPlus.OnShowingListener() {
                    @Override
                    public void onShowing(DialogPlus dialog) {
                        PopupTaskManager.getInstance().onStatChanged(true);
                    }
                })
                .setBackgroundColorResourceId(R.color.color_99000000)
                .setGravity(DialogPlus.Gravity.CENTER)
                .setCancelable(false)
                .setContentHolder(new DialogPlus.ViewHolder(rootView));

    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        contentView = (TextView) rootView.findViewById(R.id.dialog_content);
        confirmView = (TextView) rootView.findViewById(R.id.dialog_confirm);

        cancelLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_cancel);
        cardListLayout = (LinearLayout) rootView.findViewById(R.id.ll_card_list);
        confirmGifView = (ImageView) rootView.findViewById(R.id.dialog_confirm_gif);

        // Cancel calls the listener with dialogPlus and then dismisses. A repeat tap that
        // XClickUtil flags as too fast is dropped, and onClickEventExit is still called so every
        // enter call is paired.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/FocusDialog$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (cancelListener != null) {
                    cancelListener.onCancel(dialogPlus);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The GIF and the text button run the same confirm path. Confirming does not dismiss the
        // dialog here.
        confirmGifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/FocusDialog$$Lambda$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (confirmListener != null) {
                    confirmListener.onConfirm(dialogPlus);
                }

                // addContacts runs after the listener, so it sends whatever customerIds holds at
                // this moment.
                addContacts();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/FocusDialog$$Lambda$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (confirmListener != null) {
                    confirmListener.onConfirm(dialogPlus);
                }

                addContacts();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(DialogPlus dialog);
    }

    public interface OnCancelListener {
        void onCancel(DialogPlus dialog);
    }

    /**
     * Sends all ids in customerIds as one batch request tagged with the current page. A toast
     * appears only when the response is not a status error; nothing is shown on error here.
     */
    public void addContacts() {
        API.fetch(new UserInfoApi.AddBatchContactsRequest(customerIds), new APICallback<YmtResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                showSuccessToast(request, (YmtResponse) response);
            }

            private void showSuccessToast(IAPIRequest request, YmtResponse response) {
                if (!response.isStatusError()) {
                    // An empty successMessage falls back to the default text. For example, after
                    // setSuccessMessage("") the toast still shows the default.
                    ToastUtil.show(context, TextUtils.isEmpty(successMessage) ? "关注成功" : successMessage, Toast.LENGTH_LONG);
                }
            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }

    public FocusDialog setOnDismissListener2(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    public FocusDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
        return this;
    }

    public FocusDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        return this;
    }

    /**
     * null is ignored and the previous text is kept. An empty string is stored, but the toast then
     * uses the default.
     */
    public FocusDialog setSuccessMessage(String successMessage) {
        if (null != successMessage)
            this.successMessage = successMessage;
        return this;
    }

    /**
     * Null or empty falls back to a default title. The text is parsed as HTML, so tags are
     * rendered rather than shown.
     */
    public FocusDialog setTitle(String title) {
        if (title == null || title.equals(""))
            title = "提示";
        titleView.setText(Html.fromHtml(title));
        return this;
    }

    /**
     * Unlike setTitle, null leaves the current content unchanged instead of substituting a
     * default. The text is parsed as HTML.
     */
    public FocusDialog setContent(String content) {
        if (content == null) {
            return this;
        }
        contentView.setText(Html.fromHtml(content));
        return this;
    }

    /**
     * The label is plain text, not HTML, and null or empty becomes a default label.
     */
    public FocusDialog setConfirmText(String confirm) {
        if (confirm == null || confirm.equals(""))
            confirm = "确定";
        confirmView.setText(confirm);
        return this;
    }

    public void show() {
        // Closes any DialogHelper progress dialog first. Because the DialogPlus is built once and
        // reused, repeated shows keep the same rows and ids.
        DialogHelper.dismissProgressDialog();
        if (dialogPlus == null) {
            dialogPlus = builder.create().show();
        } else {
            dialogPlus.show();
        }
    }

    @Override
    public void dismiss() {
        // Before the first show dialogPlus is null, so this does nothing.
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    public FocusDialog setEntities(ArrayList<FocusDialogEntity> entities) {
        // A null list or a missing list layout leaves the ids and rows as they were.
        if (entities == null || cardListLayout == null) {
            return this;
        }
        if (customerIds == null) {
            customerIds = new ArrayList<>();
        }
        //clear内部缓存
        customerIds.clear();
        // Clearing both the ids and the rows makes each call replace the previous list. For
        // example, calling with 3 entities and then with 2 leaves 2 rows and 2 ids, and an empty
        // list leaves neither.
        cardListLayout.removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            // Every entity starts selected, so its row shows the focused icon and its id is in the
            // request. Duplicate entities add duplicate ids. customer_id must parse as a long;
            // otherwise NumberFormatException stops the loop with only the earlier rows added.
            entities.get(i).focusStatus = true;
            //构建联系人
            customerIds.add(Long.parseLong(entities.get(i).customer_id));
            cardListLayout.addView(createItemView(entities.get(i)));
        }

        return this;
    }

    /**
     * Builds one row bound to entity. The row holds the caller's entity object, so toggling the
     * row changes that object's focusStatus too.
     */
    private View createItemView(final FocusDialogEntity entity) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_focus_item, null);
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lps);
        ImageView avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        FirstNameImageView avatarNameView = (FirstNameImageView) itemView.findViewById(R.id.avatar_name_image);
        // With an avatar URL the image view is loaded. Otherwise the name view draws from
        // nick_name, and the other view keeps its layout state.
        if (!TextUtils.isEmpty(entity.avatar_url)) {
            ImageLoadManager.loadImage(getContext(), entity.avatar_url, avatarView);
        } else {
            avatarNameView.setFirstName(entity.nick_name);
        }

        TextView nickNameView = (TextView) itemView.findViewById(R.id.nick_name);
        nickNameView.setText(!TextUtils.isEmpty(entity.nick_name) ? entity.nick_name : "");
        TextView relationView = (TextView) itemView.findViewById(R.id.relation);
        relationView.setText(!TextUtils.isEmpty(entity.relation) ? entity.relation : "");
        TextView descView = (TextView) itemView.findViewById(R.id.desc);
        // concern takes priority over identity, and when both are empty the line is hidden.
        if (!TextUtils.isEmpty(entity.concern)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(entity.concern);
        } else if (!TextUtils.isEmpty(entity.identity)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(entity.identity);
        } else {
            descView.setVisibility(View.GONE);
        }
        //关注状态,点击切换状态.
        final ImageView focusIcon = (ImageView) itemView.findViewById(R.id.focus_status);
        if (entity.focusStatus) {
            focusIcon.setImageResource(R.drawable.icon_focus_dialog_item_focused);
        } else {
            focusIcon.setImageResource(R.drawable.icon_focus_dialog_item_unfocused);

        }
        // Rows have no fast-double-click guard, so every tap toggles. For example, two taps on a
        // selected row remove its id and then re-add it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/FocusDialog$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // XOR with true flips the flag.
                entity.focusStatus ^= true;
                if (entity.focusStatus) {
                    focusIcon.setImageResource(R.drawable.icon_focus_dialog_item_focused);
                    //加入关注联系人id队列
                    addCustomerId(Long.parseLong(entity.customer_id));
                } else {
                    focusIcon.setImageResource(R.drawable.icon_focus_dialog_item_unfocused);
                    //从关注联系人id队列移除
                    removeCustomerId(Long.parseLong(entity.customer_id));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return itemView;
    }

    /**
     * Ids already present are skipped, so re-selecting never adds a duplicate. Nothing happens if
     * setEntities never created the list.
     */
    private void addCustomerId(Long customerId) {
        if (customerIds == null) {
            return;
        }
        if (!customerIds.contains(customerId)) {
            customerIds.add(customerId);
        }
    }

    private void removeCustomerId(Long customerId) {
        if (customerIds == null) {
            return;
        }
        // The Long argument selects List.remove(Object), which removes by value rather than by
        // index and drops only the first equal entry.
        customerIds.remove(customerId);
    }


    /**
     * A non-empty URL shows both views while the image loads, then hides the text button when
     * loading completes so only the GIF remains. Without a URL only the text button shows. Both
     * views trigger the same confirm action.
     */
    public FocusDialog setConfirmImage(String gifUrl) {

        if (!TextUtils.isEmpty(gifUrl)) {

            confirmGifView.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
            ImageLoadManager.loadImage(context, gifUrl, confirmGifView).onCompleted(new Action1() {
                @Override
                public void call(Object o) {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/FocusDialog$$Lambda$5", "rx");
                    confirmView.setVisibility(View.GONE);
                }
            });
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmGifView.setVisibility(View.GONE);
        }
        return this;
    }


}
