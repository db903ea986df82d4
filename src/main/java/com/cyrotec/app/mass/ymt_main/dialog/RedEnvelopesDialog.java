/*
 * Shows a full-screen red-packet dialog and drives the chain of network steps that claims it.
 * Tapping the open area disables it and asks for the user's WeChat bind state. That answer leads
 * to one of three steps: WeChat login, a real-name check for amounts of 100 or more, or the take
 * request. Each step's answer arrives in a static nested callback that holds the dialog and either
 * starts the next step or re-enables openLayout. A WeChat login answer comes back through the bus
 * binding made in the constructor, into handleWechatResp, which binds the code and rejoins the
 * chain. After a successful take, type selects between jumping to the returned page and posting a
 * result event, and dismiss reports the closed state to MainPagePopupManager and releases the
 * binding.
 */
package com.cyrotec.app.mass.ymt_main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.OrderNotifyApi;
import com.cyrotec.app.mass.ymt_main.entity.RedEnvelopsUser;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.HashMap;
import java.util.List;

/**
 * After dismiss has run, this instance no longer receives WeChat responses, because the bus
 * binding is released there.
 */
public class RedEnvelopesDialog extends Dialog {

    private CircleImageView avatarView, redUserAvatar, redUserAvatar2;
    private ImageView closeButton;
    RelativeLayout openLayout;
    private RelativeLayout openAfterLayout;
    private TextView redUserName, redUserName2, withdrawalButton;
    private GifView openButtonGif;
    LinearLayout dialogBackground;
    TextView confirmView;
    TextView cancelView;


    /**
     * This is set once in the constructor and released in dismiss.
     */
    private final UnBinder rxBinder;
    private String tag;
    /**
     * 1 领取后跳转结果页，其他值领取后通知 weex 页面
     */
    int type = 1;
    /**
     * 红包id
     */
    private String redPacketId;
    /**
     * 红包金额
     */
    int subsidyAmount;
    private List<RedEnvelopsUser> users;
    private Context context;
    private String sourceTag;


    /**
     * 点击拆红包时回调
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Called on every accepted tap of the open area, before the bind-info request and whatever its
     * outcome; when it is null, no one is notified.
     */
    OnConfirmListener confirmListener;


    public RedEnvelopesDialog(Context context, int type, String tag, int subsidyAmount, String redPacketId) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.context = context;
        this.type = type;
        this.tag = tag;
        this.subsidyAmount = subsidyAmount;
        this.redPacketId = redPacketId;
        // The binding is made at construction rather than in onCreate, so login answers are routed
        // to this dialog from creation until dismiss.
        rxBinder = RxEvents.getInstance().binding(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计
        StatServiceUtil.trackEvent("red_envelops_dialog", "function", "show_red_envelops_dialog");
        // The view is inflated without a parent, so the layout root's own layout attributes are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.red_enevlopes_dialog, null);
        setContentView(view);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        avatarView = (CircleImageView) view.findViewById(R.id.iv_user_avatar);
        openLayout = (RelativeLayout) view.findViewById(R.id.rl_open);
        dialogBackground = (LinearLayout) view.findViewById(R.id.ll_bg_dialog);
        confirmView = (TextView) view.findViewById(R.id.normal_dialog_horizontal_confirm);
        cancelView = (TextView) view.findViewById(R.id.normal_dialog_horizontal_cancel);
        openAfterLayout = (RelativeLayout) view.findViewById(R.id.rl_open_after);
        redUserAvatar = (CircleImageView) view.findViewById(R.id.iv_user_red);
        redUserAvatar2 = (CircleImageView) view.findViewById(R.id.iv_user_red2);
        redUserName = (TextView) view.findViewById(R.id.tv_user_name_red);
        redUserName2 = (TextView) view.findViewById(R.id.tv_user_name_red2);
        withdrawalButton = (TextView) view.findViewById(R.id.withdrawal_now);
        openButtonGif = (GifView) view.findViewById(R.id.open_btn);
        openButtonGif.setGifResource(R.drawable.open_btn);
        String avatarUrl = UserInfoManager.getInstance().getAvatarUrl();
        // Without a stored avatar URL, the avatar view keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoadManager.loadAvatar(context, avatarUrl, avatarView);
        }
        // CloseClickListener closes the dialog. OpenClickListener starts the open flow and
        // disables openLayout until a later callback re-enables it.
        closeButton.setOnClickListener(new CloseClickListener(this));
        openLayout.setOnClickListener(new OpenClickListener(this));

    }


    /**
     * 领取红包请求
     */
    public void takeRedEnvelope() {
        // The same millisecond value goes into the request body and into the client_time query
        // parameter, so both carry one timestamp.
        long timeStamp = System.currentTimeMillis();
        // TakeRedEnvelopeCallback handles the answer and re-enables openLayout before it does
        // anything else.
        API.fetchByPath(new OrderNotifyApi.RedEnevlopsTakeRequest(timeStamp, redPacketId), "orderv3_core/red_packet/take?app_key=0&client_time=" + timeStamp, new TakeRedEnvelopeCallback(this), YMTSupportApp.getApp().getStagProvider().getMyStag());
    }


    @Override
    public void dismiss() {
        // The order here is super.dismiss, then the popup manager is told false, mirroring show,
        // then the unbind, after which late login answers no longer reach this dialog.
        super.dismiss();
        MainPagePopupManager.getInstance().onRedPacketStateChanged(false);
        if (rxBinder != null) {
            rxBinder.unbind();
        }
    }


    /**
     * 微信授权结果，由 RedEnvelopesDialog$$EventBinder 分发
     */
    public void handleWechatResp(final BaseResp wechatResp) {
        // A null event is ignored.
        if (wechatResp == null) {
            return;
        }
        // Only login-authorization responses are handled; every other BaseResp type is ignored.
        if (wechatResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) wechatResp;
            switch (resp.errCode) {
                // A denied or cancelled login ends the chain here, and no further request is sent.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The state must equal the value held in ShareManager.randomWechatState; a
                    // reply carrying any other state is ignored.
                    if (ShareManager.randomWechatState.equals(resp.state)) {
                        String code = resp.code;
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show("wechat code is null");
                        } else {
                            // The chain continues through bindWechatWithCode and its
                            // WxBindCallback.
                            bindWechatWithCode(code);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * 绑定微信
     */
    private void bindWechatWithCode(String wechatCode) {
        // Dismissed in WxBindCallback.
        DialogHelper.showProgressDialog(YMTSupportApp.getApp().getCurrentActivity());
        // WxBindCallback picks the next step from the bind result and subsidyAmount.
        API.fetch(new UserInfoApi.AppWxBindRequest(wechatCode), new WxBindCallback(this), YMTSupportApp.getApp().getStagProvider().getMyStag());
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * 供回调类发起实名认证检查
     */
    static void requestRealNameVerify(RedEnvelopesDialog dialog, boolean isNeedConfirm) {
        // For a user whose status is not 2, isNeedConfirm chooses the step: true shows the prompt
        // inside this dialog, and false jumps straight to the verification page.
        dialog.checkRealNameVerify(isNeedConfirm);
    }

    private void checkRealNameVerify(boolean isNeedConfirm) {

        // RealNameVerifyCallback receives the answer and keeps isNeedConfirm for its branch.
        API.fetch(new UserInfoApi.GetRealNameVerifyRequest(), new RealNameVerifyCallback(this, isNeedConfirm), "");
    }


    @Override
    public void show() {
        // This pairs with dismiss: the popup manager is told true here and false there.
        super.show();
        MainPagePopupManager.getInstance().onRedPacketStateChanged(true);
    }


    /**
     * Closes the dialog through dismiss, so the popup state and the bus binding are released too.
     */
    static class CloseClickListener implements View.OnClickListener {
        final RedEnvelopesDialog dialog;

        CloseClickListener(RedEnvelopesDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Taps that XClickUtil flags as a fast double click are dropped, but onClickEventExit
            // still runs, so enter and exit calls stay paired; the other listeners here follow the
            // same pattern.
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$CloseClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent("red_envelops_dialog", "function", "iv_close_dialog");
            this.dialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Starts the claim chain when the open area is tapped.
     */
    static class OpenClickListener implements View.OnClickListener {
        final RedEnvelopesDialog dialog;

        OpenClickListener(RedEnvelopesDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$OpenClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The open area is disabled before any request, so a second tap cannot start a
            // parallel chain; the callbacks below re-enable it when a step fails or the take
            // request answers.
            this.dialog.openLayout.setEnabled(false);
            // The listener fires before the bind state is known.
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onConfirm();
            }

            // Dismissed in WxBindInfoCallback once a response is handled.
            DialogHelper.showProgressDialog(YMTSupportApp.getApp().getCurrentActivity());
            API.fetch(new UserInfoApi.WxBindInfoListRequest(), new WxBindInfoCallback(this), YMTSupportApp.getApp().getStagProvider().getMyStag());
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Chooses the first step of the claim from the user's WeChat bind info.
         */
        static class WxBindInfoCallback extends APICallback<UserInfoApi.WxBindInfoListResponse> {
            final OpenClickListener parentListener;

            WxBindInfoCallback(OpenClickListener parentListener) {
                super();
                this.parentListener = parentListener;
            }

            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                this.handleWxBindInfo(request, ((UserInfoApi.WxBindInfoListResponse)response));
            }

            @Override
            public void failedResponse(int httpCode, String msg, Header[] error) {
                super.failedResponse(httpCode, msg, error);
                // The open area is re-enabled so the user can tap to try again.
                this.parentListener.dialog.openLayout.setEnabled(true);
            }

            public void handleWxBindInfo(IAPIRequest iapiRequest, UserInfoApi.WxBindInfoListResponse wxBindInfoResponse) {
                // The progress dialog shown at tap time is closed before branching;
                // bindWechatWithCode later opens its own.
                DialogHelper.dismissProgressDialog();
                // An error status or missing data ends the chain and lets the user tap again.
                if ((wxBindInfoResponse.isStatusError()) || (wxBindInfoResponse.data == null)) {
                    this.parentListener.dialog.openLayout.setEnabled(true);
                }
                else {
                    // A bind value of 0 starts WeChat login, whose answer returns through
                    // handleWechatResp; a null wxinfo falls through to the amount check.
                    if ((wxBindInfoResponse.data.wxinfo != null) && (wxBindInfoResponse.data.wxinfo.bind == 0)) {
                        ShareManager.wechatLogin();
                    }
                    else if ((this.parentListener.dialog.subsidyAmount >= 100)) {
                        RedEnvelopesDialog.requestRealNameVerify(this.parentListener.dialog, true);
                    }
                    else {
                        this.parentListener.dialog.takeRedEnvelope();
                    }
                }
            }
        }
    }

    /**
     * Finishes the claim: it routes the result by type and then closes the dialog.
     */
    static class TakeRedEnvelopeCallback extends APICallback {
        final RedEnvelopesDialog dialog;

        TakeRedEnvelopeCallback(RedEnvelopesDialog dialog) {
            super();
            this.dialog = dialog;
        }

        public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
            // The open area is re-enabled first, so after an error status (which returns without
            // dismissing) the user can try again.
            this.dialog.openLayout.setEnabled(true);
            if (iapiResponse.isStatusError()) {
                return;
            }

            OrderNotifyApi.RedEnevlopsTakeResponse redEnvelopsTakeResponse = (OrderNotifyApi.RedEnevlopsTakeResponse)iapiResponse;
            // For type 1, the amount is appended to page_url with '&'. For example, a page_url
            // ending in "?id=5" with an amount of 300 becomes "?id=5&subsidy_amt=300".
            if (this.dialog.type == 1) {
                // With a null data or an empty page_url, nothing is opened, but the dialog is
                // still dismissed below.
                if ((redEnvelopsTakeResponse.data != null) && (!TextUtils.isEmpty(redEnvelopsTakeResponse.data.page_url))) {
                    PluginWorkHelper.jump(redEnvelopsTakeResponse.data.page_url + "&subsidy_amt=" + this.dialog.subsidyAmount);
                }
            }
            else {
                // Any other type posts this map on the bus under "native_to_weex_result", with the
                // amount boxed as an Integer.
                HashMap map = new HashMap();
                map.put("listener_tag", "open_red_envelops");
                map.put("subsidy_amt", Integer.valueOf(this.dialog.subsidyAmount));
                RxEvents.getInstance().post("native_to_weex_result", map);
            }

            // Reached for every non-error answer, in both branches.
            this.dialog.dismiss();
        }

        @Override
        public void failedResponse(int httpCode, String msg, Header[] error) {
            super.failedResponse(httpCode, msg, error);
            this.dialog.openLayout.setEnabled(true);
        }
    }

    /**
     * Handles the answer to the bind request sent after a WeChat login.
     */
    static class WxBindCallback extends APICallback<UserInfoApi.AppWxBindResponse> {
        final RedEnvelopesDialog dialog;

        WxBindCallback(RedEnvelopesDialog dialog) {
            super();
            this.dialog = dialog;
        }

        public void completedResponse(IAPIRequest request, IAPIResponse response) {
            this.handleWxBindResult(request, ((UserInfoApi.AppWxBindResponse)response));
        }

        public void handleWxBindResult(IAPIRequest iapiRequest, UserInfoApi.AppWxBindResponse appUpdateResponse) {
            // The progress dialog opened in bindWechatWithCode closes here, whatever the result.
            DialogHelper.dismissProgressDialog();
            // An error status, or a bind value other than 1, ends the chain with no further
            // request.
            if (!(appUpdateResponse.isStatusError())) {
                //绑定成功且超过100走实名认证要求
                if (appUpdateResponse.bind == 1 && this.dialog.subsidyAmount >= 100) {
                    // This uses the same 100 threshold as WxBindInfoCallback but passes false, so
                    // a user whose status is not 2 goes straight to the verification page instead
                    // of the in-dialog prompt.
                    RedEnvelopesDialog.requestRealNameVerify(this.dialog, false);
                }
                else if (appUpdateResponse.bind == 1) {
                    this.dialog.takeRedEnvelope();
                }
            }
        }
    }

    /**
     * Takes the packet for a verified user, and otherwise prompts for verification in the way
     * showConfirm selects.
     */
    static class RealNameVerifyCallback extends APICallback<UserInfoApi.GetRealNameVerifyResponse> {
        final RedEnvelopesDialog dialog;
        /**
         * This is true when the check came from the bind-info step, and false when it came from
         * the bind step after login.
         */
        final boolean showConfirm;

        RealNameVerifyCallback(RedEnvelopesDialog dialog, boolean isNeedConfirm) {
            super();
            this.dialog = dialog;
            this.showConfirm = isNeedConfirm;
        }

        public void completedResponse(IAPIRequest request, IAPIResponse response) {
            this.handleRealNameResponse(request, ((UserInfoApi.GetRealNameVerifyResponse)response));
        }

        @Override
        public void failedResponse(int httpCode, String msg, Header[] error) {
            super.failedResponse(httpCode, msg, error);
            this.dialog.openLayout.setEnabled(true);
        }

        public void handleRealNameResponse(IAPIRequest iapiRequest, UserInfoApi.GetRealNameVerifyResponse response) {
            // A null or error answer re-enables the open area so the user can try again.
            if (response == null) {
                this.dialog.openLayout.setEnabled(true);
            }
            else if (response.isStatusError()) {
                this.dialog.openLayout.setEnabled(true);
            }
            else {
                //去领红包
                if (response.getId_verify_status_code() == 2) {
                    // openLayout stays disabled here; TakeRedEnvelopeCallback re-enables it.
                    this.dialog.takeRedEnvelope();
                }
                else {
                    // For any status code other than 2, the open area is re-enabled, so the user
                    // can tap again after verifying.
                    this.dialog.openLayout.setEnabled(true);
                    if (this.showConfirm) {
                        // The prompt is part of this dialog's layout; each such answer sets new
                        // listeners, replacing the earlier ones.
                        this.dialog.dialogBackground.setVisibility(View.VISIBLE);
                        this.dialog.confirmView.setOnClickListener(new RealNameConfirmClickListener(this));
                        this.dialog.cancelView.setOnClickListener(new RealNameCancelClickListener(this));
                    }
                    else {
                        // The jump leaves this dialog showing and does not dismiss it.
                        PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=7");
                    }
                }
            }
        }

        /**
         * Confirm button of the real-name prompt. Hides the prompt but leaves the red-packet dialog open.
         * Opens the same face_ocr page with scenario=7 that RealNameVerifyCallback opens directly.
         */
        static class RealNameConfirmClickListener implements View.OnClickListener {
            final RealNameVerifyCallback outer;

            RealNameConfirmClickListener(RealNameVerifyCallback outer) {
                super();
                this.outer = outer;
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$RealNameVerifyCallback$RealNameConfirmClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                this.outer.dialog.dialogBackground.setVisibility(View.GONE);
                PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=7");
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        /**
         * Hides the prompt and then closes the whole red-packet dialog.
         */
        static class RealNameCancelClickListener implements View.OnClickListener {
            final RealNameVerifyCallback outer;

            RealNameCancelClickListener(RealNameVerifyCallback outer) {
                super();
                this.outer = outer;
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$RealNameVerifyCallback$RealNameCancelClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                this.outer.dialog.dialogBackground.setVisibility(View.GONE);
                // Closing through dismiss also releases the bus binding and updates the popup
                // manager.
                this.outer.dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }
}
