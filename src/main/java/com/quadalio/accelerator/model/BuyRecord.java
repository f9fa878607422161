/*
 * A mutable bean for one purchase record: each of its sixteen private fields has one getter and
 * one setter that store and return the value as given, with no validation, conversion or defaults
 * beyond Java's own. An instance that is never filled keeps 0 in its int and float fields and null
 * in its String fields. Values such as createTime and paytime stay Strings, so any parsing or
 * ordering by time happens outside this class. RecordResponse carries a list of these records.
 */
package com.quadalio.accelerator.model;

public class BuyRecord {

    private String appCode;
    private int cid;
    private String cname;
    /**
     * Kept as the exact String it was set to; nothing here parses it or checks it against paytime.
     */
    private String createTime;
    /**
     * An int with no range enforced here; an unset record reads 0, the same as an explicit 0.
     */
    private int delFlag;
    private String goodsName;
    private int id;
    private int linkNum;
    /**
     * A float set and returned without rounding or currency handling; callers that format or total
     * amounts do it themselves.
     */
    private float money;
    private String orderId;
    /**
     * payType and status are bare ints; this class defines no named values for them, so meaning is
     * decided where they are read.
     */
    private int payType;
    private String paytime;
    private String phone;
    private String remarks;
    private String rtid;
    private int status;

    public String getAppCode() {
        return appCode;
    }

    public int getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public int getLinkNum() {
        return linkNum;
    }

    public float getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayType() {
        return payType;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRtid() {
        return rtid;
    }

    public int getStatus() {
        return status;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkNum(int linkNum) {
        this.linkNum = linkNum;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRtid(String rtid) {
        this.rtid = rtid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
