/*
 * Room entity for one bill row; Room reads and writes each private field through its getter and
 * setter pair.
 */
package com.priralio.common.db.original;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One bill. type is "0" for an expense and "1" for an income; date is in epoch millis.
 */
@Entity
public class BillBean {
    /**
     * Left at 0 before insert so that Room generates the key, which BillDao.insert then returns.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Stored as text, so checks compare strings, as BillAdapter does with "0".equals.
     */
    private String type;
    private String category;
    /**
     * Amount as a float; the sign comes from type, not from this value.
     */
    private float price;
    private String remark;
    /**
     * Epoch millis, matched inclusively by BillDao's range queries.
     */
    private long date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
