/*
 * Pairs each main page request with its response type: the @Post annotation gives the path, the
 * public fields hold the parameters, and the YmtRequest type argument names the class the answer
 * is read into, whose data field holds the result.
 */
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.AdvertEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageVisition;

import java.util.ArrayList;

public class MainPageApi {

    /**
     * 获取广告位的广告
     */
    @Post("/appop/opconf/advert/fetch")
    public static class AdvertFetchRequest extends YmtRequest<AdvertFetchResponse> {
        /**
         * Id of the ad position asked about; its answer arrives as one AdvertEntity under data.
         */
        public int ad_pos_id;

        public AdvertFetchRequest(int ad_pos_id) {
            this.ad_pos_id = ad_pos_id;
        }
    }

    public static class AdvertFetchResponse extends YmtResponse {
        public AdvertEntity data;
    }

    /**
     * 获取首页结构，version 为本地已存结构的版本
     */
    @Post("/crm-app-homepage/page/static")
    public static class MainPageStaticRequest extends YmtRequest<MainPageStaticResponse> {
        public String version;

        public MainPageStaticRequest(String version) {
            this.version = version;
        }
    }

    public static class MainPageStaticResponse extends YmtResponse {
        /**
         * The root node of the structure; the page is built from its nodes tree.
         */
        public MainPageStructEntity data;
    }

    /**
     * 获取首页各 tab 的结构，page: main_page 买家首页，seller_page 卖家首页
     */
    @Post("/appop/opconf/main_page/struct")
    public static class MainPageStructRequest extends YmtRequest<MainPageStructResponse> {
        public String page;

        public MainPageStructRequest(String page) {
            this.page = page;
        }
    }

    public static class MainPageStructResponse extends YmtResponse {
        /**
         * Private and read through getData; it holds one MainPageStaticDataEntity per tab.
         */
        private ArrayList<MainPageStaticDataEntity> data;

        public ArrayList<MainPageStaticDataEntity> getData() {
            return data;
        }
    }

    /**
     * 获取首页显示信息（结构版本）
     */
    @Post("/appop/opconf/main_page/visition")
    public static class MainPageVisitionRequest extends YmtRequest<MainPageVisitionResponse> {
    }

    public static class MainPageVisitionResponse extends YmtResponse {
        /**
         * The request for this answer has no fields, so it sends no parameters of its own.
         */
        public MainPageVisition data;
    }

    /**
     * 登录配置，作为 rx_text_config 事件送到首页
     */
    public static class SellerTestResponse extends YmtResponse {
    }
}
