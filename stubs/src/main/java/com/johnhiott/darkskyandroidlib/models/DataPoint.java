package com.johnhiott.darkskyandroidlib.models;

/**
 * Stand-in for the Dark Sky Android library: one forecast point. As in the library, precipitation
 * intensity, humidity, pressure and dew point are Strings; Gson keeps a number's literal text in
 * them ("0" stays "0").
 */
public class DataPoint {

    private long time;
    private String summary;
    private String icon;
    private double temperature;
    private double temperatureMax;
    private double temperatureMin;
    private String precipIntensity;
    private String precipType;
    private String humidity;
    private String pressure;
    private String dewPoint;

    public long getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }

    public String getPrecipIntensity() {
        return precipIntensity;
    }

    public String getPrecipType() {
        return precipType;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getDewPoint() {
        return dewPoint;
    }
}
