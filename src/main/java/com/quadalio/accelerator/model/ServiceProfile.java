/*
 * A Room entity for one server line, combining stored columns with one ignored field. The id is
 * the primary key and is never generated, so it must come from the caller. Favourite state lives
 * in the int ifCollect, and isFavourite and setFavourite map it to and from a boolean. Because
 * ifNew is marked @Ignore, it exists only in memory and is lost after a round trip through the
 * database. The other fields, including refresh, are plain columns with getters and setters.
 */
package com.quadalio.accelerator.model;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class ServiceProfile {
    /**
     * With autoGenerate false, Room assigns nothing; an object that is never given an id inserts
     * with 0, so two such rows share one key.
     */
    @PrimaryKey(autoGenerate = false)
    private int id;
    private String ip;// 服务器ip
    private String shortName;// 服务器短名字
    private String lineName;// 线路名
    private int type;
    private String token;
    private String localPath;
    private String file;
    private String uuid;
    private int ifCollect;
    private String provider;
    private String yanchi;// 延迟
    private String serverName;// 地区名

    private int lineStatus;

    public String getYanchi() {
        return yanchi;
    }

    public void setYanchi(String yanchi) {
        this.yanchi = yanchi;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int status) {
        this.lineStatus = status;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(int ifCollect) {
        this.ifCollect = ifCollect;
    }

    /**
     * Only exactly 1 counts as favourite; any other stored value, such as 0, 2 or -1, reads as
     * false.
     */
    public boolean isFavourite() {
        return ifCollect == 1;
    }

    /**
     * Writes only 1 or 0, so calling it replaces any other value ifCollect held.
     */
    public void setFavourite(boolean favourite) {
        if (favourite) {
            ifCollect = 1;
        } else {
            ifCollect = 0;
        }
    }

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Joins the two fields with no separator; a null part appears as the text "null", so
     * serverName "A" with lineName null gives "Anull".
     */
    public String getServerNameAndLineNameForReport() {
        return serverName + lineName;
    }


    @Ignore
    private String ifNew;

    /**
     * The result is never null even though the type is boxed. TextUtils.equals is true only for
     * the exact string "1", so a null ifNew, or "01", gives false.
     */
    public Boolean isIfNew() {
        return TextUtils.equals("1", ifNew);
    }

    public void setIfNew(String ifNew) {
        this.ifNew = ifNew;
    }
}
