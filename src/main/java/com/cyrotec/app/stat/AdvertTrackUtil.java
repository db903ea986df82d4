/*
 * Turns advert events into "advert" statistics events through StatServiceUtil.record, from a
 * single shared instance.
 */
package com.cyrotec.app.stat;

/** Records advert shows (action 1) and clicks (action 2) with the advert's id and attributes. */
public class AdvertTrackUtil {

    private static final AdvertTrackUtil INSTANCE = new AdvertTrackUtil();

    public static AdvertTrackUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Example: trackAdvert(42, 1, null, 3) records "advert {action=show, ad_id=42, attr=,
     * position=3}"; a null attr still leaves the attr key.
     */
    public void trackAdvert(Object adId, int action, Object attr, int position) {
        StatServiceUtil.record("advert", "action", actionName(action), "ad_id", String.valueOf(adId),
                "attr", attr == null ? null : String.valueOf(attr), "position", String.valueOf(position));
    }

    /**
     * Records the same event without the position pair.
     */
    public void c(Object adId, int action, Object attr) {
        StatServiceUtil.record("advert", "action", actionName(action), "ad_id", String.valueOf(adId),
                "attr", attr == null ? null : String.valueOf(attr));
    }

    private static String actionName(int action) {
        // Any other action is recorded as its number, e.g. 5 gives action=5.
        return action == 1 ? "show" : action == 2 ? "click" : String.valueOf(action);
    }
}
