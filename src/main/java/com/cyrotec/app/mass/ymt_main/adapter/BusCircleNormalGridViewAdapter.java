/*
 * Binds one post's image and video previews to grid cells, sizing each thumbnail and choosing a
 * click behaviour from the page source. getView reuses the cell layout, picks the picture size,
 * loads a URL resized to that size and attaches one of three click paths based on the pageSource
 * prefix. The post is held in circleEntity, set through setCircleEntity or setDynamicDetail. Click
 * handlers read circleEntity, the list and the listeners when the click happens, not when the cell
 * is bound. openPhotoAlbum turns the post's videos and images into a photo-album route.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity;
import com.cyrotec.app.mass.ymt_main.activity.DynamicDetailActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareSearchListActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.DynamicDetailEntity;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.JsonHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusCircleNormalGridViewAdapter extends YmtBaseAdapter<VideoPicPreviewEntity> {
    /**
     * Not read or written anywhere in this class.
     */
    private HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
    /**
     * Side length in pixels of the square cell used when the list has more than one item; the
     * pageSource-only constructor leaves it at 0.
     */
    private int itemSize;
    /**
     * Starts at 0 and is filled from circleEntity.comment_num on the first getView that finds it
     * still 0, unless setCommentNum set it first.
     */
    private int commentNum;
    /**
     * -1 until the four-argument constructor sets it; openPhotoAlbum uses it as the moment id only
     * when the context is a DynamicDetailActivity.
     */
    private long dynamicId = -1;
    /**
     * Prefix-matched in getView: a "main_follow" prefix enables ratio-based sizing for a single
     * item and the photo-album click, while any prefix other than "main_" routes clicks to
     * clickListener.
     */
    private String pageSource;
    private boolean enabled;
    private String stag;
    //短视频  和 图片九宫格处理
    private int defaultWidth;
    /**
     * This and the two max bounds are read from resources again on every getView call, so they are
     * current before any sizing branch uses them.
     */
    private int defaultHeight;
    private int maxWidth;
    private int maxHeight;

    public void setStag(String stag) {
        this.stag = stag;
    }

    public UserBusinessCircleEntity getCircleEntity() {
        return circleEntity;
    }

    /**
     * circleEntity must not be null here, because getStag is called on it right away.
     */
    public void setCircleEntity(UserBusinessCircleEntity circleEntity) {
        this.circleEntity = circleEntity;
        setStag(circleEntity.getStag());
    }

    /**
     * Click listeners are attached again on every bind, so a recycled cell never keeps a listener
     * that captured another position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Dimensions are resolved to pixels so they can be assigned straight to LayoutParams.
        defaultWidth = mContext.getResources().getDimensionPixelSize(R.dimen.px_410);
        defaultHeight = mContext.getResources().getDimensionPixelSize(R.dimen.px_303);
        maxWidth = mContext.getResources().getDimensionPixelSize(R.dimen.px_400);
        maxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.px_328);
        // Inflates the cell only when there is no recycled view; ViewHolderUtil.get then finds the
        // child views by id on either view.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_dynamic_gridview_layout, null);
        }
        ImageView iv_pic_dynamic_gridview = ViewHolderUtil.get(convertView, R.id.iv_pic_dynamic_gridview);
        final ImageView iv_play_dynamic_gridview = ViewHolderUtil.get(convertView, R.id.iv_play_dynamic_gridview);
        final FrameLayout rl_dynamic_gridview_layout = ViewHolderUtil.get(convertView, R.id.rl_dynamic_gridview_layout);
        View view_click = ViewHolderUtil.get(convertView, R.id.view_click);
        VideoPicPreviewEntity fileEntity = getList().get(position);
        // The play icon shows only for entries that have a video URL; an image-only entry has an
        // empty v_url.
        if (TextUtils.isEmpty(fileEntity.getV_url())) {
            iv_play_dynamic_gridview.setVisibility(View.GONE);
        } else {
            iv_play_dynamic_gridview.setVisibility(View.VISIBLE);
        }
        // Resets the picture to the placeholder before loading, so a recycled cell does not
        // briefly show the previous item's image.
        iv_pic_dynamic_gridview.setImageResource(R.drawable.default_supply_icon);
        iv_pic_dynamic_gridview.setVisibility(View.VISIBLE);
        view_click.setBackgroundResource(R.drawable.background_black_15);
        // With no preview URL the cell skips sizing and loading, and the else branch below hides
        // the picture.
        if (!TextUtils.isEmpty(fileEntity.getPre_url())) {
            String url = fileEntity.getPre_url();
            android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) iv_pic_dynamic_gridview.getLayoutParams();
            // A single item gets a larger layout, while grids of two or more items use square
            // itemSize cells.
            if (getList().size() == 1) {
                if (!TextUtils.isEmpty(pageSource) && pageSource.startsWith("main_follow")) {
                    // Ratio sizing needs both dimensions above 0; otherwise the default size is
                    // used and division by zero is avoided.
                    if (fileEntity.getWidth() > 0 && fileEntity.getHeight() > 0) {
                        double ratio = fileEntity.getWidth() * 1.0d / fileEntity.getHeight();
                        // Landscape images fill maxWidth and derive the height; for example, with
                        // maxWidth 300, maxHeight 250 and a 900x300 image, the ratio is 3.0 and
                        // the height is 100, but a ratio of 1.1 gives 272, which is clamped to
                        // 250.
                        if (fileEntity.getWidth() > fileEntity.getHeight()) {
                            layoutParams.width = maxWidth;
                            if ((int) (maxWidth * 1.0d / ratio) > maxHeight) {
                                layoutParams.height = maxHeight;
                            } else {
                                layoutParams.height = (int) (maxWidth * 1.0d / ratio);
                            }
                        } else {
                            layoutParams.height = maxHeight;
                            if ((int) (maxHeight * 1.0d * ratio) > maxWidth) {
                                layoutParams.width = maxWidth;
                            } else {
                                layoutParams.width = (int) (maxHeight * 1.0d * ratio);
                            }
                        }

                    } else {
                        layoutParams.width = defaultWidth;
                        layoutParams.height = defaultHeight;
                    }
                } else {
                    layoutParams.width = defaultWidth;
                    layoutParams.height = defaultHeight;
                }
            } else {
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
            }
            // The overlay view gets the same params, so its tappable area and dark background
            // match the picture exactly.
            iv_pic_dynamic_gridview.setLayoutParams(layoutParams);
            view_click.setLayoutParams(layoutParams);

            // The URL is rewritten with the chosen width and height before loading, so the image
            // is fetched at the size of the cell.
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(url, layoutParams.width, layoutParams.height), iv_pic_dynamic_gridview);
            // Non-main pages hand the whole list, the post and the tapped position to
            // clickListener, after logging whether a video or a large image was opened.
            if (pageSource != null && !TextUtils.isEmpty(pageSource) && !pageSource.startsWith("main_")) {
                view_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside the anonymous listener, hashCode() is the listener's own hash,
                        // not the adapter's.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                        // Reads the entry again at click time, so a video is checked first and an
                        // entry with neither URL only logs the final event.
                        if (!TextUtils.isEmpty(getList().get(position).getV_url())) {
                            StatServiceUtil.trackEvent("business_circle_album", "function", "video");
                            StatServiceUtil.trackEvent("ymt_short_video", "source", getList().get(position).getV_url());
                            if (clickListener != null) {
                                clickListener.onImageVideoClick(getList(), circleEntity, position);
                            }
                        } else if (!TextUtils.isEmpty(getList().get(position).getPre_url())) {
                            StatServiceUtil.trackEvent("business_circle_album", "function", "big_pic");
                            StatServiceUtil.trackEvent("ymt_image", "source", getList().get(position).getPre_url());
                            if (clickListener != null) {
                                clickListener.onImageVideoClick(getList(), circleEntity, position);
                            }
                        }
                        StatServiceUtil.trackEventWithExtras("circle_click_photo", "", "", null, null);
                    }
                });
            } else if (pageSource != null && !TextUtils.isEmpty(pageSource) && pageSource.startsWith("main_follow")) {
                iv_pic_dynamic_gridview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                        openPhotoAlbum(position);
                    }
                });

                rl_dynamic_gridview_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                        if (outsideClickListener != null) {
                            outsideClickListener.onOutsideClick();
                        }
                    }
                });
            } else {
                view_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                        if (circleEntity != null) {
                            // The link in source_info takes priority; the post's own target_url is
                            // used only when source_info or its link is missing or empty.
                            if ((circleEntity.source_info != null && !TextUtils.isEmpty(circleEntity.source_info.target_url))) {
                                PluginWorkHelper.jump(circleEntity.source_info.target_url);
                            } else if (!TextUtils.isEmpty(circleEntity.target_url)) {
                                PluginWorkHelper.jump(circleEntity.target_url);
                            }
                        }
                    }
                });
            }
        } else {
            // Entries without a preview URL hide the picture, and the overlay turns transparent,
            // yet the overlay still opens the post link when tapped.
            iv_pic_dynamic_gridview.setVisibility(View.GONE);
            view_click.setBackgroundResource(R.color.transparent);
            view_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                    if (circleEntity != null) {
                        if ((circleEntity.source_info != null && !TextUtils.isEmpty(circleEntity.source_info.target_url))) {
                            PluginWorkHelper.jump(circleEntity.source_info.target_url);
                        } else if (!TextUtils.isEmpty(circleEntity.target_url)) {
                            PluginWorkHelper.jump(circleEntity.target_url);
                        }
                    }
                }
            });

        }

        if (commentNum == 0 && circleEntity != null) {
            commentNum = circleEntity.comment_num;
        }
        return convertView;

    }

    /**
     * Builds the album page list with all videos first, marked with file type 1, then all images,
     * marked with file type 0, so position is treated as an index into that combined order.
     * position must be within the list, because get is called on it directly.
     */
    private void openPhotoAlbum(int position) {

        UserBusinessCircleEntity entity = circleEntity;
        List<VideoPicUploadEntity> preview_files = new ArrayList<VideoPicUploadEntity>();
        if (entity != null) {
            if (entity.video != null) {
                //这里加入短视频（entity.getVideo()==null 就说明无视频，不会加入视频展示）
                for (VideoPicPreviewEntity fileEntity : entity.video) {
                    VideoPicUploadEntity file = new VideoPicUploadEntity();
                    file.setFile_type(1);
                    file.setP_url(fileEntity.getPre_url());
                    file.setV_url(fileEntity.getV_url());
                    file.setPre_url(fileEntity.getPre_url());
                    preview_files.add(file);

                }
            }
            if (entity.img_new != null) {
                for (UserBusinessCircleEntity.ImgEntity fileEntity : entity.img_new) {
                    VideoPicUploadEntity file = new VideoPicUploadEntity();
                    file.setFile_type(0);
                    file.setP_url(fileEntity.p_url);
                    file.setPre_url(fileEntity.p_url);
                    preview_files.add(file);
                }
            }
            // The analytics event name depends on which activity hosts the adapter, and the video
            // or image label depends on the tapped entry; other hosts log nothing.
            if (preview_files.get(position) != null) {
                if (preview_files.get(position).getFile_type() == 1) {
                    if (getContext() instanceof BusinessCircleListActivity) {
                        StatServiceUtil.trackEventPairs(new String[]{"bc_list", "function", circleEntity.id, "source", "动态视频"});
                    } else if (getContext() instanceof SquareActivity) {
                        StatServiceUtil.trackEventPairs(new String[]{"bc_square", "function", circleEntity.id, "source", "动态视频"});
                    } else if (getContext() instanceof SquareSearchListActivity) {
                        StatServiceUtil.trackEventPairs(new String[]{"bc_square_search", "function", circleEntity.id, "source", "动态视频"});
                    }
                } else {
                    if (getContext() instanceof BusinessCircleListActivity) {
                        StatServiceUtil.trackEventPairs(new String[]{"bc_list", "function", circleEntity.id, "source", "动态图片"});
                    } else if (getContext() instanceof SquareActivity) {
                        StatServiceUtil.trackEventPairs(new String[]{"bc_square", "function", circleEntity.id, "source", "动态图片"});
                    } else if (getContext() instanceof SquareSearchListActivity) {
                        StatServiceUtil.trackEventPairs(new String[]{"bc_square_search", "function", circleEntity.id, "source", "动态图片"});
                    }
                }
            }

            // The moment id and a source label are added to the route; DynamicDetailActivity uses
            // dynamicId because setDynamicDetail does not copy an id into circleEntity.
            String source = "";
            if (getContext() instanceof BusinessCircleListActivity) {
                source = "&monent_id=" + circleEntity.id + "&source=" + "生意圈";
            } else if (getContext() instanceof SquareActivity) {
                source = "&monent_id=" + circleEntity.id + "&source=" + "广场";
            } else if (getContext() instanceof SquareSearchListActivity) {
                source = "&monent_id=" + circleEntity.id + "&source=" + "广场搜索";
            } else if (getContext() instanceof DynamicDetailActivity) {
                source = "&monent_id=" + dynamicId + "&source=" + "动态详情";
            } else {
                source = "&monent_id=" + circleEntity.id + "&source=" + "商家成长";
            }

            // The route carries the page list as JSON, the URL-encoded post text and the starting
            // page, with autoplay on and looping off.
            String content_url = "common_library/photo_album?"
                    + "pages=" + JsonHelper.toJson(preview_files) + "&content=" + URLEncoder.encode(circleEntity.content) + "&isAutoPlay=true&isCirclePlay=false&currentPage=" + position + "&from_page=follow_main&content_line=2"
                    + source;
            PluginWorkHelper.jump(content_url);

        }
    }

    OnImageVideoOutsideClickListener outsideClickListener;

    OnImageVideoClickListener clickListener;
    UserBusinessCircleEntity circleEntity;

    /**
     * Multi-item constructor: sets itemSize and leaves pageSource null, so clicks take the plain
     * link path unless setPageSource is called.
     */
    public BusCircleNormalGridViewAdapter(List<VideoPicPreviewEntity> list, Context context, int defaultItemSize) {
        super(list, context);
        this.itemSize = defaultItemSize;
    }

    /**
     * Wraps a detail response as a UserBusinessCircleEntity, so the click and album code can use
     * one type; the id is not copied.
     */
    public void setDynamicDetail(DynamicDetailEntity dynamicDetail) {


        UserBusinessCircleEntity entity = new UserBusinessCircleEntity();

        entity.img = dynamicDetail.img;
        entity.stag = dynamicDetail.getStag();
        entity.img = dynamicDetail.img;
        entity.img_new = dynamicDetail.img_new;
        entity.video = dynamicDetail.video;
        entity.target_url = dynamicDetail.target_url;
        entity.comment_num = dynamicDetail.comment_num;
        entity.source_info = dynamicDetail.source_info;
        entity.location = dynamicDetail.location;
        entity.customer_id = dynamicDetail.customer_id + "";
        entity.collect = dynamicDetail.collect;
        entity.content = dynamicDetail.content;
        circleEntity = entity;
        setStag(circleEntity.getStag());
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setClickListener(OnImageVideoClickListener onImageVideoClickListener) {
        this.clickListener = onImageVideoClickListener;
    }

    /**
     * Leaves itemSize at 0 and dynamicId at -1; only pageSource is set.
     */
    public BusCircleNormalGridViewAdapter(List<VideoPicPreviewEntity> list, Context context, String pageSource) {
        super(list, context);
        this.pageSource = pageSource;
    }

    /**
     * Used where the album must report the detail page's id; dynamicId is read only when the host
     * context is DynamicDetailActivity.
     */
    public BusCircleNormalGridViewAdapter(List<VideoPicPreviewEntity> list, Context context, int defaultItemSize, long dynamicId) {
        super(list, context);
        this.itemSize = defaultItemSize;
        this.dynamicId = dynamicId;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setOutsideClickListener(OnImageVideoOutsideClickListener outsideClickListener2) {
        this.outsideClickListener = outsideClickListener2;
    }

    /**
     * Called when the frame around a follow-feed picture is tapped, not the picture itself.
     */
    public interface OnImageVideoOutsideClickListener {
        void onOutsideClick();
    }
}
