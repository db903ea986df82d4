/*
 * A place's id, path name, and latitude and longitude as doubles.
 */
package com.cyrotec.app.plugin.common.entity;

public class LocationDetailEntity {

    public long id;
    public String path_name;
    public double lat;
    public double lng;
}
