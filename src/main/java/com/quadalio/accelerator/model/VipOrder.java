/*
 * A plain bean for one purchasable plan, with the id, month count, two prices, a title, a type and
 * a deletion flag, each set and read through a matching setter and getter with no checks.
 */
package com.quadalio.accelerator.model;

public class VipOrder {
    private long id;
    private int monthNum;
    /**
     * priceDiscount and priceSource are independent floats; nothing here derives one from the
     * other or requires the discount to be lower.
     */
    private float priceDiscount;
    private float priceSource;
    private int px;
    private String title;
    /**
     * A String, whereas BuyRecord keeps its payType and status as ints; values are not shared
     * between the two classes by this code.
     */
    private String type;
    /**
     * Nothing in this class filters on the flag, so an order with any value is returned unchanged
     * by its getters.
     */
    private int delFlag;

    public void setId(long id) {
        this.id = id;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public void setPriceDiscount(float priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public void setPriceSource(float priceSource) {
        this.priceSource = priceSource;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public long getId() {
        return id;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public float getPriceDiscount() {
        return priceDiscount;
    }

    public float getPriceSource() {
        return priceSource;
    }

    public int getPx() {
        return px;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getDelFlag() {
        return delFlag;
    }
}
