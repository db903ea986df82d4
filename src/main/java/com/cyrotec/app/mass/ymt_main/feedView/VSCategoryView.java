/*
 * Shows a horizontal list of category items under an optional title bar, with a background taken
 * from an image, a color or a default. setUpView fills the view from a MainPageStructEntity and
 * remembers its recommendBlock key. Afterwards the event binder pushes data maps into
 * getDynamicData, which picks the entry under that key, converts it to entities through JSON and
 * replaces the adapter data. The event subscription follows window visibility: it is created in
 * initView, dropped when the window is hidden and created again when the window becomes visible.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.VSMaterialAdapter;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.SpaceItemDecoration;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.JsonHelper;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class VSCategoryView extends LinearLayout {

    private RecyclerView recyclerView;
    private VSListTitleView titleView;
    private View lineView;

    private VSMaterialAdapter adapter;
    private String recommendBlock;
    String pageId;

    public VSCategoryView(Context context) {
        this(context,null);
    }

    public VSCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VSCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor. It binds to events at once, so updates can arrive before the
     * first window visibility callback, then inflates the layout directly into this LinearLayout.
     */
    public void initView(Context context){
        binder = RxEvents.getInstance().binding(this);
        inflate(getContext(), R.layout.view_vertical_category, this);

        this.titleView = findViewById(R.id.vs_title);
        this.recyclerView = findViewById(R.id.rv_list);
        this.lineView=findViewById(R.id.view_line);

        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20));
        spaceItemDecoration.setSpaceType(4);
        recyclerView.addItemDecoration(spaceItemDecoration);

        adapter=new VSMaterialAdapter(context,layoutManager,"category");
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null entity only updates pageId. A new entity without a recommendBlock keeps the previous
     * key, and an empty or null nodes list leaves the current items in place.
     */
    public void setUpView(MainPageStructEntity entity,String pageId){
        // Kept for the click tracking in MoreClickListener, which reads this field directly.
        this.pageId=pageId;
        adapter.setPageId(pageId);

        if (entity !=null){
            if (entity.displayDesc !=null && entity.displayDesc.recommendBlock !=null){
                recommendBlock=entity.displayDesc.recommendBlock;
            }

            setTotalBackground(entity);

            //标题
            if (entity.displayDesc !=null && (entity.displayDesc.title !=null && !TextUtils.isEmpty(entity.displayDesc.title) || entity.displayDesc.topRightTitle !=null && !TextUtils.isEmpty(entity.displayDesc.topRightTitle))){
                // The title bar appears when either title or topRightTitle is non-empty, and the
                // divider line is hidden. Otherwise the divider shows instead.
                lineView.setVisibility(View.GONE);
                titleView.setVisibility(VISIBLE);

                // Each child view may be null, so each one is checked before use.
                TextView textViewName=titleView.getTv_name();
                TextView textViewMore=titleView.getTv_more();
                LinearLayout layoutMore=titleView.getTv_more_icon();

                //title
                if (textViewName !=null){
                    if (entity.displayDesc.title !=null && !TextUtils.isEmpty(entity.displayDesc.title)){
                        textViewName.setText(entity.displayDesc.title);
                        textViewName.setVisibility(VISIBLE);
                    }else {
                        textViewName.setVisibility(GONE);
                    }
                }

                //更多
                if (textViewMore !=null && layoutMore !=null) {
                    if (entity.displayDesc.topRightTitle != null && !TextUtils.isEmpty(entity.displayDesc.topRightTitle)) {
                        textViewMore.setText(entity.displayDesc.topRightTitle);
                        textViewMore.setVisibility(VISIBLE);
                        layoutMore.setVisibility(VISIBLE);
                        // A new listener is attached on each call, so a click uses the entity from
                        // the most recent setUpView.
                        layoutMore.setOnClickListener(new MoreClickListener(this, entity));
                    }else {
                        textViewMore.setVisibility(GONE);
                        layoutMore.setVisibility(GONE);
                    }
                }
            }else {
                titleView.setVisibility(GONE);
                lineView.setVisibility(VISIBLE);
            }

            if (entity.nodes !=null && entity.nodes.size()>0){
                adapter.updateData(entity.nodes);
            }
        }
    }

    //首页数据请求返回，数据更新
    public void getDynamicData(HashMap<String, Object> map) {
        // Looks up the block by the key saved in setUpView. For example, if recommendBlock is "b1"
        // and the map holds "b1" mapped to a list, that list becomes the new item list. A null key
        // still works because HashMap allows a null key. Only ClassCastException is caught here,
        // and any other failure propagates to the caller.
        try{
            if (map != null) {
                Object object = map.get(recommendBlock);
                if (object != null) {
                    if(adapter!=null) {
                        // Serializing the loosely typed map value and parsing it back turns it
                        // into typed MainPageStructEntity objects.
                        String json = JsonHelper.toJson(object);
                        List<MainPageStructEntity> data = JsonHelper.toList(json, MainPageStructEntity[].class);
                        adapter.updateData(data);
                    }
                }
            }
        }catch (ClassCastException e){
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView");
            e.printStackTrace();
        }
    }

    //背景
    public void setTotalBackground(MainPageStructEntity entity) {
        // Sources are tried in order: the image first, loaded asynchronously, then bgColor, then
        // the default gray. If bgColor is malformed, Color.parseColor throws, the catch logs the
        // error and the background stays as it was. A value such as "#FF0000" gives red.
        if (null != entity) {
            try {
                DisplayDescEntity bg_obj = entity.displayDesc;
                if (bg_obj !=null && bg_obj.bgImage !=null && !TextUtils.isEmpty(bg_obj.bgImage)) {
                    // The background changes only when the loader calls SetBackgroundAction with
                    // the loaded drawable.
                    ImageLoadManager.loadDrawable(getContext(), bg_obj.bgImage, SetBackgroundAction.create(this));
                }else if(bg_obj !=null && bg_obj.bgColor !=null && !TextUtils.isEmpty(bg_obj.bgColor)){
                    setBackgroundColor(Color.parseColor(bg_obj.bgColor));
                } else {
                    setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView");
            }
        }
    }

    /**
     * Null means there is currently no event subscription.
     */
    private UnBinder binder;

    /**
     * Setting binder to null after unbinding lets the next visible call create a fresh
     * subscription. Repeated visible calls keep the existing one instead of adding more.
     */
    private void updateBinding(boolean visible) {
        if (visible) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both INVISIBLE and GONE count as hidden and unsubscribe.
        updateBinding(visibility == View.VISIBLE);
    }

    static class MoreClickListener implements View.OnClickListener {
      final  VSCategoryView categoryView;
      final  MainPageStructEntity entity;

      MoreClickListener(VSCategoryView categoryView, MainPageStructEntity entity) {
       this.categoryView=categoryView;
       this.entity=entity;
      }

      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Rapid repeat clicks are filtered per listener instance. The exit hook still runs before
        // the early return, so the enter and exit calls stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$MoreClickListener");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Without an actionTarget the click is only recorded by the instrumentation hooks, with no
        // tracking event and no navigation.
        if (entity.actionTarget !=null){
          // The event name uses the pageId stored at the last setUpView, so "home" gives
          // "vs_page_home" and a null pageId gives "vs_page_null".
          StatServiceUtil.track(new String[]{"vs_page_" + categoryView.pageId, "function", "category", "source", "更多"});

          PluginWorkHelper.jump(entity.actionTarget);
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    }

    /**
     * Image-loader callback that applies the loaded drawable as this view's background. It holds
     * the view strongly until the loader releases the callback.
     */
    static final class SetBackgroundAction implements Action1 {
      private final VSCategoryView view;

      private SetBackgroundAction(VSCategoryView entity) {
        this.view = entity;
      }

      public static Action1 create(VSCategoryView entity) {
        return new SetBackgroundAction(entity);
      }

      public void call(Object drawable) {
        // The argument is cast to Drawable, so any other type throws ClassCastException.
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$SetBackgroundAction","rx");this.view.setBackground(
     (Drawable) drawable);
      }
    }

}
