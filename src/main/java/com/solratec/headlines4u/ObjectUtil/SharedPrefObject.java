/*
 * A mutable holder for one user's account details (email, password, id, names, picture, phone, app
 * version) and a set of boolean flags. Every setter returns the same instance, so values can be
 * set in a chain such as new SharedPrefObject().setEmail(e).setUserLogin(true). The class only
 * stores values; it does no validation, reads no external state and keeps no rules between fields,
 * so callers decide which fields are meaningful together.
 */
package com.solratec.headlines4u.ObjectUtil;

public class SharedPrefObject {
    /**
     * Nine text fields, each null until its setter or the four-argument constructor assigns it.
     */
    private String email, pass, userId, userName, firstName, lastName, picture, phone, appVersion;
    /**
     * Nine boolean flags, each false until set; each has its own getter and chaining setter, and
     * none depends on another.
     */
    private boolean isRemember, saveRemember, userStatus, isUserData,
            isUserLogin, saveUserLogin, isFirstLaunch, saveFirstLaunch,
            isAppUpdates;

    /**
     * Leaves every string null and every flag false; callers then fill in fields through the
     * chaining setters.
     */
    public SharedPrefObject() {
    }

    /**
     * Fills only email, pass, isRemember and userId; the other eight strings stay null and the
     * other eight flags stay false.
     */
    public SharedPrefObject(String email, String pass, boolean isRemember,
                            String userId) {
        this.email = email;
        this.pass = pass;
        this.isRemember = isRemember;
        this.userId = userId;
    }

    // Simple Getter and Setter Methods

    public String getEmail() {
        return email;
    }

    /**
     * Returns this rather than void so several setters can run in one expression on the same
     * object.
     */
    public SharedPrefObject setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPass() {
        return pass;
    }

    public SharedPrefObject setPass(String pass) {
        this.pass = pass;
        return this;
    }

    public boolean isRemember() {
        return isRemember;
    }

    /**
     * The setter name drops the "is" prefix: setRemember writes the isRemember field, which
     * isRemember() then returns; setUserData, setUserLogin, setFirstLaunch and setAppUpdates
     * follow the same pattern.
     */
    public SharedPrefObject setRemember(boolean remember) {
        isRemember = remember;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public SharedPrefObject setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public SharedPrefObject setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public boolean isUserData() {
        return isUserData;
    }

    public SharedPrefObject setUserData(boolean userData) {
        isUserData = userData;
        return this;
    }

    public boolean isSaveRemember() {
        return saveRemember;
    }

    public SharedPrefObject setSaveRemember(boolean saveRemember) {
        this.saveRemember = saveRemember;
        return this;
    }

    public boolean isUserLogin() {
        return isUserLogin;
    }

    public SharedPrefObject setUserLogin(boolean userLogin) {
        isUserLogin = userLogin;
        return this;
    }

    public boolean isSaveUserLogin() {
        return saveUserLogin;
    }

    public SharedPrefObject setSaveUserLogin(boolean saveUserLogin) {
        this.saveUserLogin = saveUserLogin;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public SharedPrefObject setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public SharedPrefObject setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public SharedPrefObject setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public SharedPrefObject setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public boolean isUserStatus() {
        return userStatus;
    }

    public SharedPrefObject setUserStatus(boolean userStatus) {
        this.userStatus = userStatus;
        return this;
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public SharedPrefObject setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
        return this;
    }

    public boolean isSaveFirstLaunch() {
        return saveFirstLaunch;
    }

    public SharedPrefObject setSaveFirstLaunch(boolean saveFirstLaunch) {
        this.saveFirstLaunch = saveFirstLaunch;
        return this;
    }

    public boolean isAppUpdates() {
        return isAppUpdates;
    }

    public SharedPrefObject setAppUpdates(boolean appUpdates) {
        isAppUpdates = appUpdates;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public SharedPrefObject setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    @Override
    public String toString() {
        // The output lists fields only up to saveUserLogin; isFirstLaunch, saveFirstLaunch,
        // isAppUpdates and appVersion do not appear in it, so any new field must be added here by
        // hand to be printed.
        return "SharedPrefObject{" +
                "email='" + email + '\'' +
                ", pass='" + pass + '\'' +
                ", isRemember=" + isRemember +
                ", saveRemember=" + saveRemember +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", picture='" + picture + '\'' +
                ", phone='" + phone + '\'' +
                ", userStatus=" + userStatus +
                ", isUserData=" + isUserData +
                ", isUserLogin=" + isUserLogin +
                ", saveUserLogin=" + saveUserLogin +
                '}';
    }
}
