/*
 * Read-only holder for one device entry. All five values are strings, linkStart included, so
 * callers must check for empty before parsing its time.
 */
package com.quadalio.accelerator.model;

/**
 * One device of the account, or one live link of it: the device's brand and model, where it
 * connects from (area, ip) and when its link started ("yyyy-MM-dd HH:mm:ss", empty when not
 * connected).
 */
public class UserDevice {
    private String brand;
    private String model;
    private String area;
    private String ip;
    private String linkStart;

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getArea() {
        return area;
    }

    public String getIp() {
        return ip;
    }

    public String getLinkStart() {
        return linkStart;
    }
}
