/*
 * Room data-access methods for categories. insert returns the new id, and update and delete match
 * by primary key. The queries look up one category by name, or list the categories of a type in id
 * order, with or without the type-2 entry.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.CategoryBean;

import java.util.List;

@Dao
public interface CategoryDao {
    @Insert
    long insert(CategoryBean bean);

    @Update
    void upDate(CategoryBean bean);

    @Delete
    void del(CategoryBean bean);

    /**
     * LIMIT 1 yields a single row even if names repeat, and Room returns null when no row matches.
     */
    @Query("SELECT * FROM CategoryBean WHERE name = :name LIMIT 1")
    CategoryBean selectByName(String name);

    /**
     * The categories of one type, followed by the type-2 management entry.
     */
    @Query("SELECT * FROM CategoryBean WHERE type = :type OR type = 2 ORDER BY type = 2, id")
    List<CategoryBean> selectByType(int type);

    @Query("SELECT * FROM CategoryBean WHERE type = :type ORDER BY id")
    List<CategoryBean> selectByTypeWithoutAdd(int type);
}
