/*
 * Defines two home-page calls. The dynamic-page request sends the wanted block names plus
 * first-login and first-boot flags, and gets back page data, popup entries, a channel link and a
 * popup object. The statistics request reports a popup hit by master type, sub type and an
 * optional show id. The first-boot flag is read from MMKVPopupPersistence when the request object
 * is built, so it reflects the persisted state at that moment.
 */
package com.cyrotec.app.mass.ymt_main.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.mainpopup.persistence.MMKVPopupPersistence;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DynamicPageApi {

    @Post("/crm-app-homepage/page/dynamic")
    public static class MainPageDynamicRequest extends YmtRequest<MainPageDynamicResponse> {
        public List<String> recommondBlock;
        /**
         * The 0 default is always replaced, because the only constructor assigns the given
         * firstLogin.
         */
        public int firstLogin = 0;
        public int firstBoot;

        public MainPageDynamicRequest(List<String> recommondBlock, int firstLogin) {
            this.recommondBlock = recommondBlock;
            this.firstLogin = firstLogin;
            // Computed once here, so a request object kept and sent later still carries the flag
            // as it was at construction.
            this.firstBoot = isFirstBootApp();
        }

        private int isFirstBootApp() {
            // Maps the persistence enabled state to 1 or 0, so enabled gives firstBoot = 1.
            return MMKVPopupPersistence.getInstance().isEnabled() ? 1 : 0;
        }
    }


    public static class MainPageDynamicResponse extends YmtResponse{
        public HashMap<String,Object> data;
        /**
         * PopupEntry defines no equals or hashCode, so this set keeps entries by identity and in
         * no order; to get popSort order, copy the set and sort it, since PopupEntry compares by
         * popSort.
         */
        public HashSet<PopupEntry> popupList;
        public String channelLink;
        public Object popup;
    }

    @Post("/crm-app-homepage/statistics/popupHits")
    public static class MainPageStatisticsRequest extends YmtRequest<YmtResponse> {
        public String popupMasterType;
        public String popupSubType;
        public String popupShowId;

        public MainPageStatisticsRequest(String popupMasterType, String popupSubType, String popupShowId) {
            this.popupMasterType = popupMasterType;
            this.popupSubType = popupSubType;
            this.popupShowId = popupShowId;
        }

        /**
         * Leaves popupShowId null, for hits that have no show id.
         */
        public MainPageStatisticsRequest(String popupMasterType, String popupSubType){
            this.popupMasterType = popupMasterType;
            this.popupSubType = popupSubType;
        }
    }

}
