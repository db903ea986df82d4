/*
 * Maps a feed card's style string to a numeric layout type, builds an AdvertFrameLayout wrapper
 * that holds the matching card view, and later binds card data into that wrapper. Callers use
 * getViewType on an entity, pass the result to createView, and then call bindView with an entity
 * of the same style. The child view is found again by its "child" tag. Because bindView recomputes
 * the type from the entity, a wrapper built for one style must be bound with an entity of that
 * same style, or the cast of the child fails.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowADView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCardView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowEmptyView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowHeadImgView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowJumpCardView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowNewsTipsView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowNormalView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowPhoneBookView;
import com.cyrotec.app.mass.ymt_main.feedView.FollowTitleView;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;

/**
 * 用于动态feed,多种布局构建及管理
 */
public class FollowDynamicViewHelper {
    /**
     * Layout type codes returned by getViewType and switched on by createView and bindView; 0 is
     * used for a missing or unrecognized style and has no constant.
     */
    public static final int TYPE_NORMAL = 1;//默认布局
    public static final int TYPE_FOLLOW = 2;//关注布局
    public static final int TYPE_JUMP_CARD = 3;//通用跳转布局
    public static final int TYPE_PHONE_BOOK = 4;//通讯录
    public static final int TYPE_ONE_WORD = 5;//只有标题
    public static final int TYPE_IMAGE = 6;//头图
    public static final int TYPE_NEWS_TIPS = 7;//新闻资讯
    public static final int TYPE_AD = 8;//广告位
    public static final int TYPE_EMPTY = 9;//空布局

    /**
     * 根据布局样式获取布局类型
     * @param followCardEntity 布局实体类
     */
    public static int getViewType(UserFollowCardEntity followCardEntity){
        // Starts at 0, so an empty or unknown style falls through to the default code, which
        // createView turns into a wrapper with no child.
        int viewType = 0;
        if(TextUtils.isEmpty(followCardEntity.style))
            return viewType;
        // Matching is exact and case-sensitive; for example, style "jump_card" gives 3, while
        // "Jump_Card" gives 0.
        if("normal".equals(followCardEntity.style)){
            viewType = TYPE_NORMAL;
        } else if("follow".equals(followCardEntity.style)){
            viewType = TYPE_FOLLOW;
        } else if("jump_card".equals(followCardEntity.style)){
            viewType = TYPE_JUMP_CARD;
        }else if("phonebook".equals(followCardEntity.style)){
            viewType = TYPE_PHONE_BOOK;
        }else if("one_word".equals(followCardEntity.style)){
            viewType = TYPE_ONE_WORD;
        }else if("image".equals(followCardEntity.style)){
            viewType = TYPE_IMAGE;
        }else if("news_tips".equals(followCardEntity.style)){
            viewType = TYPE_NEWS_TIPS;
        }else if("ad".equals(followCardEntity.style)){
            viewType = TYPE_AD;
        }else if("empty".equals(followCardEntity.style)){
            viewType = TYPE_EMPTY;
        }
        return viewType;
    }


    /**
     * 根据布局类型创建对应的view，加载到最上层的advertFrameLayout
     * @param viewType 布局类型
     */
    public static View createView(int viewType, Context context) {
        // The wrapper is returned for every type, even an unknown one, so the caller always gets a
        // view, though it may have no child.
        AdvertFrameLayout advertFrameLayout = new AdvertFrameLayout(context);
        switch (viewType) {
            case TYPE_NORMAL:
                FollowNormalView normalView = new FollowNormalView(context);
                // The "child" tag is how bindView finds this view again inside the wrapper; every
                // case sets it.
                normalView.setTag("child");
                advertFrameLayout.addView(normalView);
                break;
            case TYPE_FOLLOW:
                FollowCardView followCardView = new FollowCardView(context);
                followCardView.setTag("child");
                advertFrameLayout.addView(followCardView);
                break;
            case TYPE_JUMP_CARD:
                FollowJumpCardView jumpCardView = new FollowJumpCardView(context);
                jumpCardView.setTag("child");
                advertFrameLayout.addView(jumpCardView);
                break;
            case TYPE_PHONE_BOOK:
                FollowPhoneBookView followPhoneBookView = new FollowPhoneBookView(context);
                followPhoneBookView.setTag("child");
                advertFrameLayout.addView(followPhoneBookView);
                break;
            case TYPE_ONE_WORD:
                FollowTitleView followTitleView = new FollowTitleView(context);
                followTitleView.setTag("child");
                advertFrameLayout.addView(followTitleView);
                break;
            case TYPE_IMAGE:
                FollowHeadImgView followHeadImgView = new FollowHeadImgView(context);
                followHeadImgView.setTag("child");
                advertFrameLayout.addView(followHeadImgView);
                break;
            case TYPE_NEWS_TIPS:
                FollowNewsTipsView followNewsTipsView = new FollowNewsTipsView(context);
                followNewsTipsView.setTag("child");
                advertFrameLayout.addView(followNewsTipsView);
                break;
            case TYPE_AD:
                FollowADView followADView = new FollowADView(context);
                followADView.setTag("child");
                advertFrameLayout.addView(followADView);
                break;
            case TYPE_EMPTY:
                FollowEmptyView followEmptyView = new FollowEmptyView(context);
                followEmptyView.setTag("child");
                advertFrameLayout.addView(followEmptyView);
                break;
            default:
                // Unknown types, including 0, leave the wrapper empty; bindView then stops after
                // setData because no child is found.
                break;
        }
        // Fills the parent's width, with the height sized to the card's content.
        advertFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return advertFrameLayout;
    }

    /**
     * 控制布局数据绑定
     * @param followCardEntity 布局数据实体类
     * @param view 布局view
     * @param position 布局位置
     */
    public static void bindView(UserFollowCardEntity followCardEntity,
                                final View view, String module, int position, int innerPosition,
                                Context context,
                                PhoneUtil.JumpCallback callback, boolean isInterest,
                                FollowCommentPraiseView.onClickDelMoment listener2, int section,
                                FollowCommentPraiseView.IShowPraiseList iShowPraiseList) {
        // The type is recomputed from the entity rather than read from the view, so it must match
        // the type the wrapper was created with.
        int viewType = getViewType(followCardEntity);
        // Throws ClassCastException if the view is not a wrapper produced by createView.
        AdvertFrameLayout advertFrameLayout = (AdvertFrameLayout) view;
        // Data goes to the wrapper before the child lookup, so even a wrapper with no child
        // receives the entity.
        advertFrameLayout.setData(followCardEntity,1001);
        // findViewWithTag checks the wrapper's own tag first; the wrapper tags set below, such as
        // "normal3", never equal "child", so the search goes on to reach the child view.
        View childView = view.findViewWithTag("child");
        if(childView == null)
            return;

        switch (viewType){
            case TYPE_NORMAL:
                FollowNormalView followNormalView = (FollowNormalView) childView;
                followNormalView.setUpView(followCardEntity,module,"main_follow",position,section);
                followNormalView.setOnClickDelMoment(listener2);
                followNormalView.setShowPraiseList(iShowPraiseList);
                // Replaces the wrapper's tag with the layout name plus the position, after the
                // child is set up; for example, position 3 gives "normal3".
                view.setTag("normal"+position);
                break;
            case TYPE_FOLLOW:
                FollowCardView followCardView = (FollowCardView) childView;
                // Only the follow layout receives the isInterest flag.
                followCardView.setUpView(followCardEntity, isInterest);
                view.setTag("follow"+position);
                break;
            case TYPE_JUMP_CARD:
                FollowJumpCardView followJumpCardView = (FollowJumpCardView) childView;
                // The jump card setup takes the same module, source string and position as the
                // normal layout but no section.
                followJumpCardView.setUpView(followCardEntity,module,"main_follow",position);
                followJumpCardView.setOnClickDelMoment(listener2);
                followJumpCardView.setShowPraiseList(iShowPraiseList);
                view.setTag("jump"+position);
                break;
            case TYPE_PHONE_BOOK:
                FollowPhoneBookView followPhoneBookView = (FollowPhoneBookView) childView;
                // Only the phone book layout receives the jump callback.
                followPhoneBookView.setUpView(followCardEntity,callback);
                view.setTag("phone"+position);
                break;
            case TYPE_ONE_WORD:
                FollowTitleView followTitleView = (FollowTitleView) childView;
                // The one-word layout shows only the entity's content text, as its title.
                followTitleView.setTitle(followCardEntity.content);
                view.setTag("word"+position);
                break;
            case TYPE_IMAGE:
                FollowHeadImgView followHeadImgView = (FollowHeadImgView) childView;
                followHeadImgView.setUpView(followCardEntity);
                view.setTag("img"+position);
                break;
            case TYPE_NEWS_TIPS:
                FollowNewsTipsView followNewsTipsView = (FollowNewsTipsView) childView;
                followNewsTipsView.setUpView(followCardEntity);
                view.setTag("tips"+position);
                break;
            case TYPE_AD:
                FollowADView followADView = (FollowADView) childView;
                // The ad layout is passed "square_ad" where the normal and jump card layouts pass
                // "main_follow".
                followADView.setUpView(followCardEntity,module,"square_ad",position,section);
                view.setTag("tips"+position);
                break;
            case TYPE_EMPTY:
                FollowEmptyView followEmptyView = (FollowEmptyView) childView;
                // The empty layout uses none of the entity's fields and is given a blank title.
                followEmptyView.setTitle("");
                view.setTag("tips"+position);
                break;
            default:
                break;
        }

    }
}
