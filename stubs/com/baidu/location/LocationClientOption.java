// Stand-in for the Baidu location SDK's LocationClientOption. GPS, coordinate type and device
// direction have no meaning for the stand-in's position setting, so only the scan span and the
// address flag are kept.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** Below 1000 ms the client locates once per start(), as the SDK does. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
