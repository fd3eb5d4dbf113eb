/*
 * Packages one request as a unit: a Constant.OPERATION value, a JSON string and up to three
 * callback objects. The four-argument constructor leaves locationCallback null, while the
 * five-argument one sets it. Fields have package access, so classes in this package can read them
 * directly as well as through the getters. Setters return the same instance for chaining.
 */
package com.solratec.headlines4u.ObjectUtil;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.InterfaceUtil.LocationCallback;

public class RequestObject {

    /**
     * Both constructors overwrite this initializer, so a caller that passes null ends up with a
     * null operation, not OPERATION.NULL.
     */
    Constant.OPERATION operation = Constant.OPERATION.NULL;

    String jsonData;

    ConnectionCallback connectionCallback;
    InternetCallback internetCallback;
    LocationCallback locationCallback;


    /**
     * locationCallback stays null with this constructor, so code reading it must allow for null or
     * call setLocationCallback first.
     */
    public RequestObject(Constant.OPERATION operation, String jsonData, ConnectionCallback connectionCallback, InternetCallback internetCallback) {
        this.operation = operation;
        this.jsonData = jsonData;

        this.connectionCallback = connectionCallback;
        this.internetCallback = internetCallback;
    }

    public RequestObject(Constant.OPERATION operation, String jsonData, ConnectionCallback connectionCallback, InternetCallback internetCallback, LocationCallback locationCallback) {
        this.operation = operation;
        this.jsonData = jsonData;

        this.connectionCallback = connectionCallback;
        this.internetCallback = internetCallback;
        this.locationCallback = locationCallback;
    }

    public Constant.OPERATION getOperation() {
        return operation;
    }

    public RequestObject setOperation(Constant.OPERATION operation) {
        this.operation = operation;
        return this;
    }

    public String getJsonData() {
        return jsonData;
    }

    public RequestObject setJsonData(String jsonData) {
        this.jsonData = jsonData;
        return this;
    }

    public ConnectionCallback getConnectionCallback() {
        return connectionCallback;
    }

    public RequestObject setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
        return this;
    }

    public InternetCallback getInternetCallback() {
        return internetCallback;
    }

    public RequestObject setInternetCallback(InternetCallback internetCallback) {
        this.internetCallback = internetCallback;
        return this;
    }

    public LocationCallback getLocationCallback() {
        return locationCallback;
    }

    public RequestObject setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
        return this;
    }
}
