/*
 * Shows a bottom sheet for picking a village: a full-size backdrop holding a panel that slides in
 * and out, with one row per village plus an entry for typing a new name. updateList rebuilds the
 * rows and selects the first one, and show and hide run the slide animations. A chosen or typed
 * village is posted as a "set_village_name" event and the popup hides. The enabled flag is shared
 * by the backdrop and the row clicks, so only one of them can start a hide until the slide-out
 * animation ends.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.VillageEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

public class BottomPopView extends RelativeLayout {

    LinearLayout bottomView;
    View rootView;
    private TextView inputNewVillageView;
    private LinearLayout villageList;
    /**
     * Index into villageList's children of the row whose focus icon is shown, or -1 when none is;
     * it must be reset whenever the rows are rebuilt.
     */
    private int selectedIndex = -1;
    // Cleared when a click starts hiding the popup, set again when the hide animation ends
    boolean enabled = true;

    /**
     * Replaced by updateList with the caller's list, so it may become null; readers check for
     * that.
     */
    ArrayList<VillageEntity> villages = new ArrayList<>();

    Context context;

    public BottomPopView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BottomPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BottomPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Because this view is passed as the root, the layout is attached to it and inflate
        // returns this same view, so rootView is the popup itself and hiding it hides the whole
        // popup.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_bottom_pop_list, BottomPopView.this);
        inputNewVillageView = rootView.findViewById(R.id.input_new_village);
        bottomView = rootView.findViewById(R.id.bottom_view);
        villageList = rootView.findViewById(R.id.village_list);

        // A tap on the backdrop outside the panel closes the popup, and the enabled flag ignores
        // further taps until the slide-out ends.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) return;
                LocalLog.log(v);
                if (enabled) {
                    enabled = false;
                    hide();
                }
            }
        });

        // Consumes clicks on the panel so they do not reach the root view, which would hide the popup
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) return;
                LocalLog.log(v);
            }
        });

        inputNewVillageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) return;
                LocalLog.log(v);
                StatServiceUtil.trackEvent("village_input_dialog");
                // The dialog limits input to 10 characters. onConfirmText gets the entered text,
                // and onConfirm only shows a toast asking for a name.
                InputDialog.showInput(context, "输入村名", "请输入村的名字，限10个字。" , 10, new InputDialog.OnInputListener() {
                    @Override
                    public void onConfirmText(String text, InputDialog inputDialog) {
                        // Clearing first resets selectedIndex to -1, so a typed name that matches
                        // no row leaves no row highlighted. It also lets selectItem highlight a
                        // matching row again, since selectItem ignores the index that is already
                        // selected.
                        if(villages != null && !villages.isEmpty()) clearSelection();

                        VillageEntity villageEntity = new VillageEntity();
                        villageEntity.name = text;

                        // An existing village with the same name lends its id and highlight to the
                        // new entity. With two rows named the same, the later one wins, because
                        // each match overwrites the earlier one. With no match, the id stays as a
                        // new VillageEntity has it.
                        for(int i =0; villages != null && i< villages.size(); i++){
                            if(text.equals(villages.get(i).name)){
                                selectItem(i);
                                villageEntity.id = villages.get(i).id;
                            }
                        }
                        StatServiceUtil.trackEvent("village_input_dialog_success");
                        RxEvents.getInstance().post("set_village_name", villageEntity);
                        hide();
                        inputDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(InputDialog inputDialog) {
                        YMTToastUtil.showToast(context, "请输入村的名称");
                    }
                });
            }
        });
    }

    /**
     * If the row lookup throws, the exception is logged instead of propagating, and selectedIndex
     * keeps its old value because the reset comes after the lookup.
     */
    final void clearSelection(){
        try{
            if(selectedIndex >= 0) {
                villageList.getChildAt(selectedIndex).findViewById(R.id.icon_focus).setVisibility(View.GONE);
            }
            selectedIndex = -1;
        }catch (Exception e){
            LocalLog.log(e);
        }

    }

    final void selectItem(int position){
        // Out-of-range positions and the row already selected are ignored. For example,
        // selectItem(2) while 2 is selected changes nothing.
        if(position < 0 || position >= villageList.getChildCount() || position == selectedIndex) return;
        villageList.getChildAt(position).findViewById(R.id.icon_focus).setVisibility(View.VISIBLE);
        if(selectedIndex >= 0)
            villageList.getChildAt(selectedIndex).findViewById(R.id.icon_focus).setVisibility(View.GONE);
        selectedIndex = position;
    }


    /**
     * The backdrop appears at once, but the panel is marked visible only when the slide-in
     * animation ends.
     */
    public void show() {
        if (rootView == null || bottomView == null) {
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.INVISIBLE);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomView.startAnimation(animation);
    }

    public void hide() {
        if (rootView == null || bottomView == null) {
            return;
        }
        // When the slide-out finishes, the panel and then the whole popup are hidden and clicks
        // are re-enabled. This is the only place that sets enabled back to true.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomView.setVisibility(View.INVISIBLE);
                rootView.setVisibility(View.GONE);
                enabled = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomView.startAnimation(animation);
    }

    /**
     * Rebuilds every row from the given list. A null list leaves the popup empty with nothing
     * selected, and a non-empty list starts with row 0 selected.
     */
    public void updateList(ArrayList<VillageEntity> entities) {
        if(villageList!=null){
            villageList.removeAllViews();
        }
        selectedIndex = -1;

        villages = entities;
        if (villages == null) {
            return;
        }

        for (int i = 0; i < villages.size(); i++) {
            // The row is inflated without a parent, so its layout attributes are dropped and its
            // height is set explicitly below.
            View view = LayoutInflater.from(context).inflate(R.layout.view_pop_village_simple, null);
            ((TextView) view.findViewById(R.id.village_name)).setText(villages.get(i).name);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) return;
                    LocalLog.log(v);
                    if (enabled) {
                        enabled = false;
                        selectItem(position);
                        hide();
                        // The village is read from the field at click time, so it comes from the
                        // list of the latest updateList call.
                        RxEvents.getInstance().post("set_village_name", villages.get(position));
                    }
                }
            });
            view.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_70))
            );
            villageList.addView(view);
        }
        if(!villages.isEmpty()) selectItem(0);
    }
}
