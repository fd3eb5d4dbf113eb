package com.johnhiott.darkskyandroidlib.models;

import java.util.List;

/**
 * Stand-in for the Dark Sky Android library: a block of forecast points (JSON key "data").
 */
public class DataBlock {

    private List<DataPoint> data;

    public List<DataPoint> getData() {
        return data;
    }
}
