/*
 * An immutable value: the constructor sets all nine fields once and there are no setters. Only
 * latitude, longitude and address have getters, so code outside the class cannot read the other
 * six.
 */
package com.sysanex.decoration.beans;

/**
 * One located position with its address parts.
 */
public class LocationInfo {
    private double latitude;
    private double longitude;
    private String city;
    private String district;
    private String street;
    private String address;
    private String describe;
    private String poi;
    private String locatype;

    /**
     * Arguments follow declaration order, and the seven strings are easy to swap by position.
     */
    public LocationInfo(double latitude, double longitude, String city, String district, String street,
                        String address, String describe, String poi, String locatype) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
        this.describe = describe;
        this.poi = poi;
        this.locatype = locatype;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
