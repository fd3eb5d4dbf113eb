/*
 * Carries a JSON payload string together with a latitude and a longitude, all held as strings,
 * with chained setters that return the same instance; the coordinates are neither parsed nor
 * range-checked here.
 */
package com.solratec.headlines4u.ObjectUtil;

public class DataObject {


    private String jsonData;
    private String latitude;
    private String longitude;

    public String getJsonData() {
        return jsonData;
    }

    public DataObject setJsonData(String jsonData) {
        this.jsonData = jsonData;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public DataObject setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public DataObject setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }
}
