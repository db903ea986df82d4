/*
 * Loads the parts of a configurable page: a static structure, dynamic data for the recommendation
 * blocks named in that structure, and paged supply and video lists. Each constructor sets only the
 * views for one use, so a presenter built for static and dynamic data leaves supplyView and
 * videoView null, and the reverse. loadStatic has to succeed before loadDynamic, because it walks
 * the returned node tree and fills recommendBlocks, which loadDynamic sends in its request.
 * loadSupply and loadVideo share one offset and pageSize and advance the offset by a page after
 * each non-empty result.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class MainVSPresenter {
    /**
     * Paging position shared by loadSupply and loadVideo. A value of 0 means no non-empty page has
     * loaded since the last refresh or setOffset.
     */
    int offset = 0;
    int pageSize = 20;
    /**
     * Recommendation block values gathered from static responses. Entries are appended, so the
     * list grows across calls to loadStatic.
     */
    public List<String> recommendBlocks = new ArrayList<>();
    IStaticView staticView; //实体接口管理的view
    IDynamicView dynamicView; //动态数据接口管理的view
    ISupplyView supplyView; //供应接口管理的view
    IVideoView videoView;

    public MainVSPresenter(IStaticView staticView, IDynamicView dynamicView) {
        this.staticView = staticView;
        this.dynamicView = dynamicView;
    }

    public MainVSPresenter(ISupplyView supplyView) {
        this.supplyView = supplyView;
    }

    public MainVSPresenter(IVideoView videoView) {
        this.videoView = videoView;
    }

    public void loadStatic(int pageId) {
        // The progress dialog is shown here and dismissed on both the failure path and the
        // completed path, before the view is told.
        DialogHelper.showProgressDialogV2();
        MainPageApi.VSStaticRequest request = new MainPageApi.VSStaticRequest(pageId);
        APIFactory.getApiInstance(staticView).fetch(request, new APICallback<MainPageApi.VSStaticResponse>() {
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (MainPageApi.VSStaticResponse) response);
            }

            @Override
            public void failedResponse(int statusCode, String error_msg, Header[] headers) {
                DialogHelper.dismissProgressDialog();
                staticView.staticDataGetError();
            }

            public void handleResponse(IAPIRequest request, MainPageApi.VSStaticResponse response) {
                DialogHelper.dismissProgressDialog();
                // Blocks are collected before the view is notified. A view that calls loadDynamic
                // from staticDataGeted therefore sends the complete list.
                if(!response.isStatusError()) {
                    collectRecommendBlocks(response.data);
                    staticView.staticDataGeted(response);
                }else{
                    // A status error is logged with the X-Logid header value and reported to the
                    // view through the same error callback as a network failure.
                    Trace.c("response fail",
                            "status is error log_id = "+this.getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainVSPresenter$1");
                    staticView.staticDataGetError();
                }
            }
        });

    }

    /**
     * Walks the structure depth first, adding a node's own non-empty recommendBlock before those
     * of its children. For a root with block A and two children holding B and C, the list gains A,
     * B, C. Any exception ends the walk after logging, and blocks already added stay in the list.
     */
    private void collectRecommendBlocks(MainPageStructEntity entity) {
        try {
            if(entity != null) {

                DisplayDescEntity displayDescEntity = entity.displayDesc;
                if(displayDescEntity != null) {

                    if(displayDescEntity.recommendBlock != null && !TextUtils.isEmpty(displayDescEntity.recommendBlock)) {
                        this.recommendBlocks.add(displayDescEntity.recommendBlock);
                    }

                }

                if(entity.nodes != null && !entity.nodes.isEmpty()) {

                    for(MainPageStructEntity node : entity.nodes) {
                        collectRecommendBlocks(node);
                    }

                }

            }
        } catch (Exception e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/presenter/MainVSPresenter");
            e.printStackTrace();
        }
    }

    public void loadDynamic(String cityId) {
        // Sends the recommendBlocks list as it stands now; before any static response has been
        // collected, it is empty.
        MainPageApi.VSDynamicRequest request = new MainPageApi.VSDynamicRequest(this.recommendBlocks, cityId);
        APIFactory.getApiInstance(dynamicView).fetch(request, new APICallback<MainPageApi.VSDynamicResponse>() {
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (MainPageApi.VSDynamicResponse) response);
            }

            @Override
            public void failedResponse(int statusCode, String error_msg, Header[] headers) {

                dynamicView.dynamicDataGetError();

            }

            public void handleResponse(IAPIRequest request, MainPageApi.VSDynamicResponse response) {
                if(!response.isStatusError()) {
                    dynamicView.dynamicDataGeted(response);
                }else{
                    Trace.c("response fail",
                            "status is error log_id = "+this.getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainVSPresenter$2");
                    dynamicView.dynamicDataGetError();
                }
            }
        });
    }

    public void loadSupply(final boolean refresh, final boolean showLoading, String supplyId, String cityId) {
        // A refresh restarts at 0. A non-refresh call while the offset is still 0, meaning before
        // any non-empty page, reports an error to the view and sends no request.
        if(refresh) {
            this.offset = 0;
        } else if(this.offset == 0) {
            supplyView.supplyDataGetError();
            return;
        }

        try {
            MainPageApi.MainVSSupplyRequest request = new MainPageApi.MainVSSupplyRequest(this.offset, this.pageSize, supplyId, cityId);
            APIFactory.getApiInstance(supplyView).fetch(request, new APICallback<MainPageApi.MainVSSupplyResponse>() {
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                    handleResponse(request, (MainPageApi.MainVSSupplyResponse) response);

                }

                @Override
                public void failedResponse(int statusCode, String error_msg, Header[] headers) {

                    supplyView.supplyDataGetError();

                }

                public void handleResponse(IAPIRequest request, MainPageApi.MainVSSupplyResponse response) {
                    // Only a non-empty page moves the offset, so with pageSize 20 two full pages
                    // take it from 0 to 20 to 40. An empty or null result keeps the offset and is
                    // logged. The view receives the response in both cases and has to handle an
                    // empty result itself.
                    if(response.getResult() != null && !response.getResult().isEmpty()){
                        offset += pageSize;
                    }else{
                        Trace.c("response fail",
                                "status is error log_id = "+this.getHeaders("X-Logid"),
                                "com/cyrotec/app/mass/ymt_main/presenter/MainVSPresenter$3");
                    }
                    supplyView.supplyDataGeted(refresh, showLoading, response);
                }


            });
        } catch (Exception e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/presenter/MainVSPresenter");
            e.printStackTrace();
        }
    }

    public void loadVideo(final boolean refresh, final boolean showLoading) {
        // Follows the same paging rules as loadSupply and uses the same offset field, so supply
        // and video loads on one presenter shift each other's position.
        if(refresh) {
            this.offset = 0;
        } else if(this.offset == 0) {
            videoView.videoDataGetError();
            return;
        }

        try {
            MainPageApi.MainVSVideoRequest request = new MainPageApi.MainVSVideoRequest(this.offset, this.pageSize);
            APIFactory.getApiInstance(supplyView).fetch(request, new APICallback<MainPageApi.MainVSVideoResponse>() {
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        handleResponse(request, (MainPageApi.MainVSVideoResponse) response);
                }

                @Override
                public void failedResponse(int statusCode, String error_msg, Header[] headers) {
                        videoView.videoDataGetError();
                }

                public void handleResponse(IAPIRequest request, MainPageApi.MainVSVideoResponse response) {
                    // As in loadSupply, the offset advances only after a non-empty result, and the
                    // view is notified either way.
                    if(response.getResult() != null && !response.getResult().isEmpty()){
                        offset += pageSize;
                    }else{
                        Trace.c("response fail",
                                "status is error log_id = "+this.getHeaders("X-Logid"),
                                "com/cyrotec/app/mass/ymt_main/presenter/MainVSPresenter$4");
                    }
                    videoView.videoDataGeted(refresh, showLoading, response);
                }
            });
        } catch (Exception e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/presenter/MainVSPresenter");
        }
    }

    /**
     * Callbacks for loadStatic; staticDataGetError covers both transport failures and status
     * errors.
     */
    public interface IStaticView {
        public void  staticDataGeted(MainPageApi.VSStaticResponse response);
        public void  staticDataGetError();
    }

    public interface IDynamicView {
        public void dynamicDataGeted(MainPageApi.VSDynamicResponse response);
        public void dynamicDataGetError();
    }

    /**
     * Callbacks for loadSupply; supplyDataGetError also signals a load-more call made before any
     * page succeeded.
     */
    public interface ISupplyView {
        public void supplyDataGeted(boolean refresh, boolean showLoading, MainPageApi.MainVSSupplyResponse response);
        public void supplyDataGetError();
    }

    public interface IVideoView {
        public void videoDataGeted(boolean refresh, boolean showLoading, MainPageApi.MainVSVideoResponse response);
        public void videoDataGetError();
    }

    public int getOffset() {
        return offset;
    }

    /**
     * A non-zero offset lets the next non-refresh loadSupply or loadVideo continue from that index
     * instead of reporting an error.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }
}
