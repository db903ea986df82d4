// Stand-in for Tencent Matrix's AppActiveMatrixDelegate: Matrix is not running, so the report of
// the current fragment does nothing.
package com.tencent.matrix;

public enum AppActiveMatrixDelegate {
    INSTANCE;

    public void setCurrentFragmentName(String fragmentName) {
    }
}
