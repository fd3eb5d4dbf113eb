package com.johnhiott.darkskyandroidlib.models;

/**
 * Stand-in for the Dark Sky Android library: the forecast answer (Gson reads the JSON keys
 * "currently", "hourly" and "daily").
 */
public class WeatherResponse {

    private DataPoint currently;
    private DataBlock hourly;
    private DataBlock daily;

    public DataPoint getCurrently() {
        return currently;
    }

    public DataBlock getHourly() {
        return hourly;
    }

    public DataBlock getDaily() {
        return daily;
    }
}
