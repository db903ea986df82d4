// Stand-in for the Baidu map SDK's GeoCodeResult (not served); forward geocoding is not used.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
