/*
 * Room data-access interface for BookBean that declares no methods.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;

@Dao
public interface BookDao {
}
