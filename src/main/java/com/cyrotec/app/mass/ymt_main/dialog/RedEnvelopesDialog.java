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

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.OrderNotifyApi;
import com.cyrotec.app.mass.ymt_main.entity.RedEnvelopsUser;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.List;

/**
 * Full-screen red-packet dialog. Tapping the open area checks WeChat binding first. For amounts of
 * 100 or more it then checks real-name status, and only then takes the packet. Showing and
 * dismissing report the popup state to MainPagePopupManager.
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
     * Created in the constructor and released in dismiss. Holds the subscription that routes
     * WeChat auth responses to handleWechatResp.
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
     * Optional. Called on every accepted tap of the open area, before any request is sent.
     */
    OnConfirmListener confirmListener;


    public RedEnvelopesDialog(Context context, int type, String tag, int subsidyAmount, String redPacketId) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.context = context;
        this.type = type;
        this.tag = tag;
        this.subsidyAmount = subsidyAmount;
        this.redPacketId = redPacketId;
        // Bound at construction, so WeChat responses reach this dialog from creation until
        // dismiss, even before it is shown.
        rxBinder = RxEvents.getInstance().binding(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计
        StatServiceUtil.trackEvent("red_envelops_dialog", "function", "show_red_envelops_dialog");
        // Inflated with a null parent, so the inflater does not apply layout params set on the
        // root of red_enevlopes_dialog.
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
        // Without a stored avatar URL, the layout's default image stays.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoadManager.loadAvatar(context, avatarUrl, avatarView);
        }
        // RedEnvelopesDialog$1 closes the dialog. RedEnvelopesDialog$2 starts the open flow and
        // disables openLayout until a later callback re-enables it.
        closeButton.setOnClickListener(new RedEnvelopesDialog$1(this));
        openLayout.setOnClickListener(new RedEnvelopesDialog$2(this));

    }


    /**
     * 领取红包请求
     */
    public void takeRedEnvelope() {
        // The same millisecond value goes into the request body and the client_time query
        // parameter.
        long timeStamp = System.currentTimeMillis();
        API.fetchByPath(new OrderNotifyApi.RedEnevlopsTakeRequest(timeStamp, redPacketId), "orderv3_core/red_packet/take?app_key=0&client_time=" + timeStamp, new RedEnvelopesDialog$3(this), YMTSupportApp.getApp().getStagProvider().getMyStag());
    }


    @Override
    public void dismiss() {
        // Runs on every dismiss path: the close button, a successful take, and cancel in the
        // real-name prompt. Also releases the event binding taken in the constructor.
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
        if (wechatResp == null) {
            return;
        }
        if (wechatResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) wechatResp;
            // Denied, cancelled and any other error codes end here with no feedback.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The state must equal the value ShareManager holds for the login request. A
                    // response with any other state is dropped.
                    if (ShareManager.randomWechatState.equals(resp.state)) {
                        String code = resp.code;
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show("wechat code is null");
                        } else {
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
        // Dismissed in RedEnvelopesDialog$4.
        DialogHelper.showProgressDialog(YMTSupportApp.getApp().getCurrentActivity());
        API.fetch(new UserInfoApi.AppWxBindRequest(wechatCode), new RedEnvelopesDialog$4(this), YMTSupportApp.getApp().getStagProvider().getMyStag());
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * 供回调类发起实名认证检查
     */
    static void requestRealNameVerify(RedEnvelopesDialog dialog, boolean isNeedConfirm) {
        dialog.checkRealNameVerify(isNeedConfirm);
    }

    private void checkRealNameVerify(boolean isNeedConfirm) {

        API.fetch(new UserInfoApi.GetRealNameVerifyRequest(), new RedEnvelopesDialog$5(this, isNeedConfirm), "");
    }


    @Override
    public void show() {
        super.show();
        // Pairs with the false report sent from dismiss.
        MainPagePopupManager.getInstance().onRedPacketStateChanged(true);
    }


}
