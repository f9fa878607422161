/*
 * Read-only holder for the offered update: its name, notes, whether it is forced and where to
 * download it. No setters exist, so values never change after creation.
 */
package com.quadalio.accelerator.model;

/**
 * The latest version the server offers: vcode is compared with the installed version code.
 */
public class UpdateDto {
    private int vcode;
    private String vname;
    private String updateContent;
    private boolean forceUpdate;
    private String downloadAddr;

    public int getVcode() {
        return vcode;
    }

    public String getVname() {
        return vname;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getDownloadAddr() {
        return downloadAddr;
    }
}
