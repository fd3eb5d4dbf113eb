/*
 * A weather record whose values are all plain strings, plus two lists of further records of the
 * same type, so one object can hold current conditions while its hourly and daily lists hold
 * per-period entries. Setters return the same instance so they can be chained while a record is
 * filled in. Nothing is parsed or checked here: each value is kept exactly as given and read back
 * unchanged.
 */
package com.solratec.headlines4u.ObjectUtil;

import java.util.ArrayList;

public class WeatherObject {
    /**
     * All twelve values are kept as text, so any numeric or date handling is left to the caller;
     * each is null until its setter runs.
     */
    private String duePoint, pressure, dateTime, lowTemp, overview, temp, highTemp, weatherIcon, humidity,
            precipType, precipIntentsity, summary;
    /**
     * Both lists start empty, so getHourly and getDaily return an empty list rather than null
     * unless a setter replaces the list.
     */
    private ArrayList<WeatherObject> hourly = new ArrayList<>();
    private ArrayList<WeatherObject> daily = new ArrayList<>();

    public String getOverview() {
        return overview;
    }

    public WeatherObject setOverview(String overview) {
        this.overview = overview;
        return this;
    }

    public String getTemp() {
        return temp;
    }

    public WeatherObject setTemp(String temp) {
        this.temp = temp;
        return this;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public WeatherObject setHighTemp(String highTemp) {
        this.highTemp = highTemp;
        return this;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public WeatherObject setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
        return this;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public WeatherObject setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
        return this;
    }

    public String getHumidity() {
        return humidity;
    }

    public WeatherObject setHumidity(String humidity) {
        this.humidity = humidity;
        return this;
    }

    public String getPressure() {
        return pressure;
    }

    public WeatherObject setPressure(String pressure) {
        this.pressure = pressure;
        return this;
    }

    public String getDuePoint() {
        return duePoint;
    }

    public WeatherObject setDuePoint(String duePoint) {
        this.duePoint = duePoint;
        return this;
    }

    public String getDateTime() {
        return dateTime;
    }

    public WeatherObject setDateTime(String dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public String getPrecipType() {
        return precipType;
    }

    public WeatherObject setPrecipType(String precipType) {
        this.precipType = precipType;
        return this;
    }

    public String getPrecipIntentsity() {
        return precipIntentsity;
    }

    public WeatherObject setPrecipIntentsity(String precipIntentsity) {
        this.precipIntentsity = precipIntentsity;
        return this;
    }

    /**
     * Returns the stored list itself, so items a caller adds to or removes from it change this
     * object's hourly data directly.
     */
    public ArrayList<WeatherObject> getHourly() {
        return hourly;
    }

    /**
     * Keeps the given list reference as is; passing null makes later getHourly calls return null.
     */
    public WeatherObject setHourly(ArrayList<WeatherObject> hourly) {
        this.hourly = hourly;
        return this;
    }

    public ArrayList<WeatherObject> getDaily() {
        return daily;
    }

    /**
     * Same rule as setHourly: the caller's list becomes this object's daily list, and null
     * replaces the empty default.
     */
    public WeatherObject setDaily(ArrayList<WeatherObject> daily) {
        this.daily = daily;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public WeatherObject setSummary(String summary) {
        this.summary = summary;
        return this;
    }
}
