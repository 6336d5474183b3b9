/*
 * Room data-access methods for bills. insert returns the generated row id, and update and delete
 * match rows by primary key. The queries fetch one bill by id, or every bill of one type whose
 * date falls inside an inclusive range. selectByCategory also narrows that range to one category
 * name.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.BillBean;

import java.util.List;

/**
 * Time ranges are inclusive at both ends.
 */
@Dao
public interface BillDao {
    @Insert
    long insert(BillBean bean);

    @Update
    void upDate(BillBean bean);

    @Delete
    void del(BillBean bean);

    @Query("SELECT * FROM BillBean WHERE id = :id")
    BillBean selectId(long id);

    @Query("SELECT * FROM BillBean WHERE date >= :start AND date <= :end AND category = :category AND type = :type")
    List<BillBean> selectByCategory(long start, long end, String category, int type);

    @Query("SELECT * FROM BillBean WHERE date >= :start AND date <= :end AND type = :type")
    List<BillBean> selectByDate(long start, long end, int type);
}
