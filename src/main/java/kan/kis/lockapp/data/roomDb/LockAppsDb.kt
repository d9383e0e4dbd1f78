/*
 * Defines the Room database holding lock_db at schema version 7 and hands out one lazily built
 * instance per process. Callers reach the DAO through getInstance. It registers both migrations,
 * so databases at version 5 or 6 are upgraded step by step.
 */
package kan.kis.lockapp.data.roomDb

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [AppLockEntity::class], version = 7, exportSchema = false)
abstract class LockAppsDb : RoomDatabase(){
    abstract fun generateDao(): AppLockDao

    companion object {
        @Volatile
        private var INSTANCE: LockAppsDb? = null
        private val LOCK = Any()
        private const val DB_NAME = "appLock.db"

        fun getInstance(application: Application): LockAppsDb {
            INSTANCE?.let { return it }
            // The second check inside the lock stops two threads that both saw null from building
            // separate databases.
            synchronized(LOCK) {
                INSTANCE?.let { return it }
                val db = Room.databaseBuilder(
                    application,
                    LockAppsDb::class.java,
                    DB_NAME
                ).addMigrations(MIGRATION_5_6, MIGRATION_6_7).build()
                INSTANCE = db
                return db
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rewrites each stored iconBock value as 1 or 0 according to its truthiness.
                database.execSQL("UPDATE lock_db SET iconBock = CASE WHEN iconBock THEN 1 ELSE 0 END")

            }
        }
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE lock_db ADD COLUMN showName TEXT NOT NULL DEFAULT 0")

            }
        }
    }
}
