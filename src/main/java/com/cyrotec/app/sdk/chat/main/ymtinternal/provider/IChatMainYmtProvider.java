/*
 * Supplies lists of official account ids and their per-index flag values.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.provider;

import java.util.List;

public interface IChatMainYmtProvider {
    List<Long> getOfficialCounts();
    List<Integer> getOfficialFlags();
}
