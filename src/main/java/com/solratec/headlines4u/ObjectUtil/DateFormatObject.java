/*
 * Bundles a time value with flags that describe it. The time can be held as a string, as a Long or
 * as a Date, and the boolean flags mark which form and which output style apply. Setters return
 * the same instance, so one request can be built in a single chain. Nothing here ties a flag to
 * its field, so setting isLongTime does not fill timeInLong, and a reader must check the flag and
 * the matching field together.
 */
package com.solratec.headlines4u.ObjectUtil;

import java.util.Date;

public class DateFormatObject {

    private boolean isStringTime;
    private boolean isDayFormat;
    private boolean isAmOrPmFormat;
    private boolean isLongTime;

    private String timeInString;

    /**
     * Boxed Long, so it is null until set, and unboxing it while unset throws
     * NullPointerException.
     */
    private Long timeInLong;

    private Date date;

    public boolean isAmOrPmFormat() {
        return isAmOrPmFormat;
    }

    public DateFormatObject setAmOrPmFormat(boolean amOrPmFormat) {
        isAmOrPmFormat = amOrPmFormat;

        return this;
    }

    public boolean isDayFormat() {
        return isDayFormat;
    }

    public DateFormatObject setDayFormat(boolean dayFormat) {
        isDayFormat = dayFormat;

        return this;
    }

    public boolean isLongTime() {
        return isLongTime;
    }

    public DateFormatObject setLongTime(boolean longTime) {
        isLongTime = longTime;

        return this;
    }

    public boolean isStringTime() {
        return isStringTime;
    }

    public DateFormatObject setStringTime(boolean stringTime) {
        isStringTime = stringTime;

        return this;
    }

    public String getTimeInString() {
        return timeInString;
    }

    public DateFormatObject setTimeInString(String timeInString) {
        this.timeInString = timeInString;

        return this;
    }

    public Long getTimeInLong() {
        return timeInLong;
    }

    public DateFormatObject setTimeInLong(Long timeInLong) {
        this.timeInLong = timeInLong;

        return this;
    }

    public Date getDate() {
        return date;
    }

    public DateFormatObject setDate(Date date) {
        this.date = date;

        return this;
    }
}
