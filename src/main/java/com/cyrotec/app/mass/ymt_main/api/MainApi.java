/*
 * Declares the request and response types for the main module's server calls. Each request class
 * carries a @Post path and extends YmtRequest typed with the response class it expects, so
 * building a request also fixes how its reply is typed. Requests keep their values in fields
 * filled by constructors or, for the profile edit, by chained setters. Most responses extend
 * YmtResponse with one nullable payload field that callers must check before use, while two add
 * nothing beyond the base response.
 */
package com.cyrotec.app.mass.ymt_main.api;

import androidx.annotation.Nullable;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.apiEntity.BannerListEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.MainConfigEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyCollectListEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyNewCallV2Entity;
import com.cyrotec.app.mass.ymt_main.apiEntity.ProductListEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.RecmdAgentEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.TabListSimpleEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.VillageEntity;
import com.cyrotec.app.plugin.common.entity.LocationDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a holder for the nested static classes; nothing here is instantiated or shares state.
 */
public class MainApi {

    /**
     * Both ids are strings stored exactly as passed; DeleteVideoRequest below sends just the
     * second one to its own path.
     */
    @Post("/feige-main/intro/play")
    public static class PlayVideoRequest extends YmtRequest<YmtResponse> {

        private String ps_id;
        private String pt_id;

        public PlayVideoRequest(String ps_id, String pt_id) {
            this.ps_id = ps_id;
            this.pt_id = pt_id;
        }
    }

    @Post("/feige-main/intro/strike")
    public static class DeleteVideoRequest extends YmtRequest<YmtResponse> {
        private String pt_id;

        public DeleteVideoRequest(String pt_id) {
            this.pt_id = pt_id;
        }
    }

    /**
     * data may be null even on a returned response, so readers of the recommendation must test it
     * first.
     */
    public static class RecAgentResponse extends YmtResponse {
        @Nullable
        public RecmdAgentEntity data;
    }

    @Post("/feige-main/agent/first_recommend")
    public static class RecAgentRequest extends YmtRequest<RecAgentResponse> {
        /**
         * The 0 initializer is always replaced, because the single constructor assigns ps_id.
         */
        private int ps_id = 0;

        public RecAgentRequest(int ps_id) {
            this.ps_id = ps_id;
        }
    }

    /**
     * The path has no leading slash and ends in .json, unlike the feige-main paths around it.
     */
    @Post("uc/ucenter/userinfo/appbatchset.json")
    public static class SetUserLocationRequest extends YmtRequest<YmtResponse> {
        private int location_id;

        public SetUserLocationRequest(int location_id) {
            this.location_id = location_id;
        }
    }

    /**
     * Adds no fields, so a caller gets only what YmtResponse itself carries.
     */
    public static class FeedBackResponse extends YmtResponse {
    }


    @Post("/feige-main/feedback/add")
    public static class FeedBackRequest extends YmtRequest<FeedBackResponse> {
        private String context;

        public FeedBackRequest(String context) {
            this.context = context;
        }
    }

    public static class UserInfoEditResponse extends YmtResponse {
        @Nullable
        public UserInfoEntity data;
    }

    @Post("/feige-main/user/edit")
    public static class UserInfoEditRequest extends YmtRequest<UserInfoEditResponse> {
        /**
         * With no constructor, values are set by chaining, e.g. new
         * UserInfoEditRequest().setIntroduction(text).setAgentYear(years), since each setter
         * returns this.
         */
        private String agent_year;
        private String introduction;
        private String[] cover;

        public UserInfoEditRequest setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public UserInfoEditRequest setAgentYear(String agent_year) {
            this.agent_year = agent_year;
            return this;
        }
    }

    public static class UserInfoResponse extends YmtResponse {
        @Nullable
        public UserInfoEntity data;
    }

    @Post("/feige-main/user/info")
    public static class UserInfoRequest extends YmtRequest<UserInfoResponse> {

    }

    public static class CategoryDataResponse extends YmtResponse {
        @Nullable
        public BannerListEntity data;
    }

    /**
     * CategoryDataRequest and MainBannerRequest post the same path and both responses carry a
     * BannerListEntity.
     */
    @Post("/crm-service/api/page/guide/category")
    public static class CategoryDataRequest extends YmtRequest<CategoryDataResponse> {

    }


    public static class MainBannerResponse extends YmtResponse {
        @Nullable
        public BannerListEntity data;
    }

    @Post("/crm-service/api/page/guide/category")
    public static class MainBannerRequest extends YmtRequest<MainBannerResponse> {

    }

    public static class TwoHoriRecResponse extends YmtResponse {

        @Nullable
        public MainConfigEntity data;
    }

    /**
     * TwoHoriRecRequest and MainConfigRequest post different fgconf paths but both decode into
     * MainConfigEntity.
     */
    @Post("feige-main/fgconf/operate_resource")
    public static class TwoHoriRecRequest extends YmtRequest<TwoHoriRecResponse> {

    }

    public static class MainConfigResponse extends YmtResponse {
        @Nullable
        public MainConfigEntity data;
    }

    @Post("feige-main/fgconf/app")
    public static class MainConfigRequest extends YmtRequest<MainConfigResponse> {

    }

    public static class TabListResponse extends YmtResponse {
        @Nullable
        public ArrayList<TabListSimpleEntity> data;
    }

    @Post("/crm-service/api/dict/DOVE_APP_FIRST_CATEGORY_MSG/list")
    public static class TabListRequest extends YmtRequest<TabListResponse> {

    }


    public static class SourceListResponse extends YmtResponse {
        @Nullable
        public ProductListEntity data;
    }

    /**
     * The initializers for sort, page_num and page_size are always replaced by either constructor;
     * the four-argument one sets lon and lat to 0, so new SourceListRequest(1, 2, 10, t) asks for
     * page 2 of 10 rows at coordinates 0, 0.
     */
    @Post("/feige-main/source/my_list")
    public static class SourceListRequest extends YmtRequest<SourceListResponse> {
        private String search;
        private int sort = 1;
        private int page_num = 1;
        private int page_size = 10;
        private double lon;
        private double lat;
        private long first_time;

        public SourceListRequest(int sort, int page_num, int page_size, double lon, double lat, long first_time) {
            this.sort = sort;
            this.page_num = page_num;
            this.page_size = page_size;
            this.lon = lon;
            this.lat = lat;
            this.first_time = first_time;
        }

        public SourceListRequest(int sort, int page_num, int page_size, long first_time) {
            this.sort = sort;
            this.page_num = page_num;
            this.page_size = page_size;
            this.lon = 0;
            this.lat = 0;
            this.first_time = first_time;
        }
    }

    public static class ProductListResponse extends YmtResponse {
        @Nullable
        public ProductListEntity data;

    }

    /**
     * Same fields and constructors as SourceListRequest, but posted to the search path and
     * answered with ProductListResponse.
     */
    @Post("/feige-main/search/index")
    public static class ProductListRequest extends YmtRequest<ProductListResponse> {
        private String search;
        private int sort = 1;
        private int page_num = 1;
        private int page_size = 10;
        private double lon;
        private double lat;
        private long first_time;

        public ProductListRequest(int sort, int page_num, int page_size, double lon, double lat, long first_time) {
            this.sort = sort;
            this.page_num = page_num;
            this.page_size = page_size;
            this.lon = lon;
            this.lat = lat;
            this.first_time = first_time;
        }

        public ProductListRequest(int sort, int page_num, int page_size, long first_time) {
            this.sort = sort;
            this.page_num = page_num;
            this.page_size = page_size;
            this.lon = 0;
            this.lat = 0;
            this.first_time = first_time;
        }
    }

    public static class DoPublishResponse extends YmtResponse {

    }


    /**
     *  推广接口
     */
    @Post("/feige-main/intro/add")
    public static class DoPublishRequest extends YmtRequest<DoPublishResponse> {
        /**
         * Coordinates travel as strings here, unlike the double lon and lat of the list requests.
         */
        private String product_id, lat, lon;
        private long town_id = 0;
        private String village_name = "";
        private String street_id, desc, resource;

        /**
         * The town-and-village form fixes street_id at "0".
         */
        public DoPublishRequest(String product_id, long town_id, String village_name, String lat, String lon, String desc, String resource) {
            this.product_id = product_id;
            this.lat = lat;
            this.lon = lon;
            this.town_id = town_id;
            this.village_name = village_name;
            this.street_id = "0";
            this.desc = desc;
            this.resource = resource;
        }

        /**
         * The street form leaves town_id at 0 and village_name at "" from their initializers, so
         * both constructors produce all fields.
         */
        public DoPublishRequest(String product_id, String street_id, String lat, String lon, String desc, String resource) {
            this.product_id = product_id;
            this.lat = lat;
            this.lon = lon;
            this.street_id = street_id;
            this.desc = desc;
            this.resource = resource;
        }


    }


    public static class VillageListResponse extends YmtResponse {
        @Nullable
        public ArrayList<VillageEntity> data;
    }

    @Post("/jy/location/v3/sublist")
    public static class VillageListRequest extends YmtRequest<VillageListResponse> {
        private long locid;

        public VillageListRequest(long locid) {
            this.locid = locid;
        }
    }

    public static class LocationResponse extends YmtResponse {
        @Nullable
        public ArrayList<LocationDetailEntity> data;
    }


    @Post("/jy/location/v2/geo_radius")
    public static class LocationRequest extends YmtRequest<LocationResponse> {
        /**
         * lat and lng are boxed Double values; level always stays 4, since no constructor or
         * setter changes it.
         */
        private Double lat;
        private Double lng;
        private int  level = 4;

        public LocationRequest(Double lat, Double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static class MyCollectionResponse extends YmtResponse {

        @Nullable
        public MyCollectListEntity data;
    }


    @Post("/feige-main/favorites/my_fav")
    public static class MyCollectionRequest extends YmtRequest<MyCollectionResponse> {
        /**
         * All three initializers are overwritten by the constructor, so f_id is "0" only when a
         * caller passes "0".
         */
        private int page_num = 1;
        private int page_size = 10;
        private String f_id = "0";

        public MyCollectionRequest(int page_num, int page_size, String f_id) {
            this.page_num = page_num;
            this.page_size = page_size;
            this.f_id = f_id;
        }
    }


    /**
     * 取消收藏
     */
    @Post("/feige-main/favorites/unfav")
    public static class CancelCollectionRequest extends YmtRequest<YmtResponse> {
        /**
         * Several ids travel in one string field; no splitting or joining happens in this class.
         */
        private String ps_ids;

        public CancelCollectionRequest(String ps_ids) {
            this.ps_ids = ps_ids;
        }
    }

    /**
     * 获取最近通话记录
     */
    public static class RecentCallResponse extends YmtResponse {

        /**
         * Unlike the other responses, the payload is named result and is a List rather than an
         * ArrayList.
         */
        @Nullable
        public List<MyNewCallV2Entity> result;
    }


    @Post("uc/call/record/relationlistv2.json")
    public static class RecentConnectionV2Request extends YmtRequest<RecentCallResponse> {
        /**
         * All three fields are public and set by the one constructor, with type assigned there
         * even though it is declared after it.
         */
        @Nullable
        public int start;
        @Nullable
        public int page_size;
        public RecentConnectionV2Request(int start, int page_size,String type) {
            this.start = start;
            this.page_size = page_size;
            this.type = type;
        }
        @Nullable
        public String type;

    }
}
