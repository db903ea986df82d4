/*
 * Keeps static lists of official account ids and flag values, filled from an injected provider.
 * setProvider must run before loadOfficialIds and loadOfficialFlags; both append to their list
 * without clearing it. isOfficialEnabled pairs an id's position in the id list with the same
 * position in the flag list, so the two lists must stay aligned.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.utils;

import com.cyrotec.app.sdk.chat.main.ymtinternal.provider.IChatMainYmtProvider;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountUtils {
    private static final List<Long> officialFlags=new ArrayList<>();
    private static final List<Integer> flagValues=new ArrayList<>();
    public static IChatMainYmtProvider provider = null;

    public static boolean isOfficial(long patronId){
        if (officialFlags!=null &&officialFlags.size()>0) {
            if (officialFlags.contains(patronId)){
                return true;
            }
        }
        return false;
    }

    public static boolean isOfficialEnabled(long patronId){
        if (officialFlags!=null &&officialFlags.size()>0){
            int index = officialFlags.indexOf(patronId);
            if (index>-1 && flagValues!=null && index<flagValues.size()){
                // Only a flag of exactly 1 enables a listed id. Ids not in the list, or whose
                // index has no flag value, fall through to the return true below and count as
                // enabled.
                return flagValues.get(index) == 1;
            }
        }
        return true;
    }

    public static void loadOfficialIds(){
        if (null != provider) {
            List<Long> countlist = provider.getOfficialCounts();
            if (countlist != null) {
                officialFlags.addAll(countlist);
            }
        }
    }
    public static void loadOfficialFlags(){
        if (null != provider) {
            List<Integer> countlist = provider.getOfficialFlags();
            if (countlist != null) {
                flagValues.addAll(countlist);
            }
        }
    }

    public static void setProvider(IChatMainYmtProvider provider) {
        OfficialAccountUtils.provider = provider;
    }


}
