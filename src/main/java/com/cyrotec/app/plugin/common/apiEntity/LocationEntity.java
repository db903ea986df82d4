/*
 * Carries a picked place between Android components as a Parcelable: writeToParcel flattens the
 * four ids and CREATOR rebuilds the object through the Parcel constructor, so both sides must keep
 * the same field order.
 */
package com.cyrotec.app.plugin.common.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the location page: the ids of its province, city, county and market (0 when
 * the pick stops above that level).
 */
public class LocationEntity implements Parcelable {

    private int province_id;
    private int city_id;
    private int county_id;
    private int market_id;

    /**
     * Reads in the order writeToParcel writes: province, city, county, market. Changing one side
     * alone shifts every later id.
     */
    protected LocationEntity(Parcel in) {
        province_id = in.readInt();
        city_id = in.readInt();
        county_id = in.readInt();
        market_id = in.readInt();
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getCounty_id() {
        return county_id;
    }

    public int getMarketId() {
        return market_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(province_id);
        dest.writeInt(city_id);
        dest.writeInt(county_id);
        dest.writeInt(market_id);
    }

    @Override
    public int describeContents() {
        // No file descriptors inside, so no content flags.
        return 0;
    }

    public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
        @Override
        public LocationEntity createFromParcel(Parcel in) {
            return new LocationEntity(in);
        }

        @Override
        public LocationEntity[] newArray(int size) {
            // An array of nulls for the platform to fill.
            return new LocationEntity[size];
        }
    };
}
