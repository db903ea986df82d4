package com.cyrotec.app.apm.ymtinternal.matrix;

public class PackageUtil {

    /** True when the Matrix performance monitor is part of the app. */
    public static boolean isMatrixEnabled() {
        try {
            Class.forName("com.tencent.matrix.Matrix");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
