/*
 * A mutable bean for a user's account and device data, made only of private fields with one setter
 * and one getter each. No method computes, validates or converts anything, so fields that look
 * related are kept separately, exactly as set. For example, svipEndTime and endTime are Strings
 * while freeEndTime is a long, and leftSeconds and freeHours are never derived from any of them.
 * An unset instance reads 0 for its numeric fields, false for newUser and null for its Strings.
 */
package com.quadalio.accelerator.model;

public class UserBean {
    private String svipEndTime;//date
    private int level;
    /**
     * id and deviceId are separate longs; nothing here links one to the other, and both read 0
     * until set.
     */
    private long id;
    private String token;
    private String os;
    private String brand;
    private String model;
    private String qq;
    private int status;
    private String phone;
    private String imei;
    /**
     * An int set and read as is; nothing here counts it down or checks it against endTime or
     * freeEndTime.
     */
    private int leftSeconds;
    private String email;
    private String wechat;
    private long deviceId;
    private String endTime;//date
    /**
     * A String, not an enum or int, so any comparison with known link types is done by the caller.
     */
    private String linkType;
    /**
     * Held as a String even though it names a count; any arithmetic needs the caller to parse it
     * first.
     */
    private String freeHours;
    /**
     * Defaults to false until setNewUser is called.
     */
    private boolean newUser;
    /**
     * A long, unlike the String-typed end times above; this class states no unit or epoch for it.
     */
    private long freeEndTime;

    public long getFreeEndTime() {
        return freeEndTime;
    }

    public void setFreeEndTime(long freeEndTime) {
        this.freeEndTime = freeEndTime;
    }

    public void setSvipEndTime(String svipEndTime) {
        this.svipEndTime = svipEndTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setFreeHours(String freeHours) {
        this.freeHours = freeHours;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getSvipEndTime() {
        return svipEndTime;
    }

    public int getLevel() {
        return level;
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getOs() {
        return os;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getQq() {
        return qq;
    }

    public int getStatus() {
        return status;
    }

    public String getPhone() {
        return phone;
    }

    public String getImei() {
        return imei;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public String getEmail() {
        return email;
    }

    public String getWechat() {
        return wechat;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getFreeHours() {
        return freeHours;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
