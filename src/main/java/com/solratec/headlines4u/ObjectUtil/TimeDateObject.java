package com.solratec.headlines4u.ObjectUtil;

/**
 * Holds a formatted date and time as display text. Both stay null until set, and setters return
 * this for chaining.
 */
public class TimeDateObject {

    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public TimeDateObject setDate(String date) {
        this.date = date;

        return this;
    }

    public String getTime() {
        return time;
    }

    public TimeDateObject setTime(String time) {
        this.time = time;

        return this;
    }

    @Override
    public String toString() {
        return "TimeDateObject{" +
                "date='" + date + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
