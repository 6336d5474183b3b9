/*
 * Room entity whose only column is a long primary key the database generates.
 */
package com.priralio.common.db.original;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BookBean {
    /**
     * An id of zero makes Room assign a fresh one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
