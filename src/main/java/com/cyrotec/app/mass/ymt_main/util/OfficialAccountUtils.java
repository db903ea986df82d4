/*
 * Keeps two static in-memory lists loaded from YmtPluginPrefrences: official account ids and a
 * parallel list of sort flags, matched by position. The load methods append rather than replace,
 * so calling one twice adds duplicates. Queries before loading return false.
 */
package com.cyrotec.app.mass.ymt_main.util;

import com.cyrotec.app.plugin.common.YmtPluginPrefrences;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountUtils {

    public static boolean isOfficialAccount(long buyerId) {
        if (officialAccountIds != null && officialAccountIds.size() > 0) {
            // The long is boxed to Long, so contains compares by value.
            return officialAccountIds.contains(buyerId);
        }
        return false;
    }

    public static boolean hasSortFlag(long buyerId) {
        if (officialAccountIds != null && officialAccountIds.size() > 0) {
            // indexOf finds the first matching id, and the flag at that same position is read.
            int index = officialAccountIds.indexOf(buyerId);
            if (index > -1 && officialMsgSorts != null && index < officialMsgSorts.size()) {
                // Only a flag of 1 counts; any other value, or an index beyond the flag list,
                // returns false.
                return officialMsgSorts.get(index) == 1;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private static final List<Long> officialAccountIds = new ArrayList<>();
    private static final List<Integer> officialMsgSorts = new ArrayList<>();

     public static void loadOfficialAccounts() {
        List<Long> counts = YmtPluginPrefrences.getInstance().getOfficialCounts();
        if (counts != null) {
            officialAccountIds.addAll(counts);
        }
    }
    public static void loadOfficialMsgSorts() {
        List<Integer> officialMsgSort = YmtPluginPrefrences.getInstance().getOfficialMsgSorts();
        if (officialMsgSort != null) {
            officialMsgSorts.addAll(officialMsgSort);
        }
    }

}
