// Stand-in for the Baidu location SDK's BDLocation: one fix made by the stand-in LocationClient.
// Like the SDK, a failed fix has Double.MIN_VALUE as its latitude and longitude.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String district;

    BDLocation(double latitude, double longitude, String addrStr, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getDistrict() {
        return district;
    }
}
