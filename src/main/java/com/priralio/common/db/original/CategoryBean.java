/*
 * Room entity for a bill category. Room builds rows through the no-argument constructor and
 * ignores the two annotated constructors, which code uses to create new categories. The type value
 * decides which grids and queries include a row.
 */
package com.priralio.common.db.original;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A bill category. type is 0 for expense, 1 for income and 2 for the management entry. check
 * marks the chosen item in a grid and is not stored.
 */
@Entity
public class CategoryBean {
    /**
     * Left at 0 on new objects so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;
    private int type;
    private long creatTime;
    /**
     * Kept out of the table, so every category loaded from the database starts unchecked until a
     * grid sets it.
     */
    @Ignore
    private boolean check;

    public CategoryBean() {
    }

    /**
     * Leaves creatTime at 0 and id at 0, so an insert gets a generated key.
     */
    @Ignore
    public CategoryBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Ignore
    public CategoryBean(String name, long creatTime, int type) {
        this.name = name;
        this.creatTime = creatTime;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
