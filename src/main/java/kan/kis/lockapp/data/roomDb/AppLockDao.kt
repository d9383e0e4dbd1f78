/*
 * Declares the Room queries over lock_db: inserts, whole-table reads as LiveData or as one-shot
 * lists, deletes, and an existence check by id.
 */
package kan.kis.lockapp.data.roomDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AppLockDao {
    /**
     * REPLACE only applies to an existing id; entities with the default id 0 get a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AppLockEntity)

    @Query("select * from lock_db")
    fun getAllEntities(): LiveData<List<AppLockEntity>>

    @Query("select * from lock_db")
    suspend fun getAllListValues():List<AppLockEntity>

    @Query( "delete from lock_db")
    suspend fun deleteAll()
    @Query( "delete from lock_db where name = :nameEntity")
    suspend fun deleteWithName(nameEntity:String)

    /**
     * Yields 1 when a row with that id exists, otherwise 0.
     */
    @Query("SELECT EXISTS(SELECT * FROM lock_db WHERE id = :appId)")
    suspend fun userExists(appId: Int): Int
}
