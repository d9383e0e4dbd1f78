package kan.kis.lockapp.presentation.hideBrowser.windowsDb

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseClient {

    @Volatile
    private var instance : WindowDataBase? = null

    /**
     * Version 1 rows had no iconInfo; the empty default fills them so the NOT NULL column matches
     * the entity's non-null String.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE window_items ADD COLUMN iconInfo TEXT NOT NULL DEFAULT ''")
        }
    }

    fun getInstance(context: Context) : WindowDataBase{
        if (instance == null) {
            synchronized(WindowDataBase::class){
                // The application context is kept, so the singleton holds no Activity. Checked
                // again here, so a thread that waited for the lock reuses the instance just built.
                if (instance == null) instance = Room.databaseBuilder(context.applicationContext ,WindowDataBase::class.java , "window_items_database")
                    .addMigrations(MIGRATION_1_2)
                    .build()
            }
        }
        return instance!!
    }
}
