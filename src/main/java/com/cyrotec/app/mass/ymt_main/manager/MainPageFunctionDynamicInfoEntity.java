/*
 * Holds a title and a sort value, and orders instances by that value in ascending order.
 */
package com.cyrotec.app.mass.ymt_main.manager;

public class MainPageFunctionDynamicInfoEntity implements Comparable {

    private String title = "";
    /**
     * 排序值
     */
    private int sort_order;

    public int getSortOrder() {
        return sort_order;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int compareTo(Object o) {
        // The argument is cast, so comparing with any other type throws ClassCastException.
        return compareSortOrder((MainPageFunctionDynamicInfoEntity) o);
    }

    /**
     * Compares directly, which cannot overflow as a subtraction could; e.g. 3 against 7 gives -1,
     * and equal values give 0.
     */
    public int compareSortOrder(MainPageFunctionDynamicInfoEntity info) {

        if (getSortOrder() < info.getSortOrder())
            return -1;
        if (getSortOrder() > info.getSortOrder())
            return 1;
        else
            return 0;
    }
}
