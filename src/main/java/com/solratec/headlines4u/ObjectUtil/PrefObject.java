/*
 * Holds five independent boolean flags, each false until set, with chained setters that return the
 * same instance. The one-argument constructor sets only isUserData, and the two-argument
 * constructor sets isUserData and isUserLogin. Every other flag keeps its default of false in all
 * three constructors.
 */
package com.solratec.headlines4u.ObjectUtil;

public class PrefObject {

    private boolean isUserData;
    private boolean isUserLogin;
    private boolean isSaveRemember;
    /**
     * This is a yes or no flag, not a version number.
     */
    private boolean isAppVersion;
    private boolean isFirstLaunch;

    public PrefObject() {

    }

    public PrefObject(boolean isUserData) {
        this.isUserData = isUserData;
    }

    public PrefObject(boolean isUserData, boolean isUserLogin) {
        this.isUserData = isUserData;
        this.isUserLogin = isUserLogin;
    }

    public boolean isUserData() {
        return isUserData;
    }

    public PrefObject setUserData(boolean userData) {
        isUserData = userData;

        return this;
    }

    public boolean isUserLogin() {
        return isUserLogin;
    }

    public PrefObject setUserLogin(boolean userLogin) {
        isUserLogin = userLogin;

        return this;
    }

    public boolean isSaveRemember() {
        return isSaveRemember;
    }

    public PrefObject setSaveRemember(boolean saveRemember) {
        isSaveRemember = saveRemember;

        return this;
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public PrefObject setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;

        return this;
    }

    public boolean isAppVersion() {
        return isAppVersion;
    }

    public PrefObject setAppVersion(boolean appVersion) {
        isAppVersion = appVersion;

        return this;
    }
}
