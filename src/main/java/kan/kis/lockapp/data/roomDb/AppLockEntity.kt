/*
 * Describes one lock_db row: an app's package name, its encoded icon bytes and its lock flags.
 */
package kan.kis.lockapp.data.roomDb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lock_db")
data class AppLockEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val icon: ByteArray?,
    var block: Boolean,
    var iconBock: Boolean,
    var showName:String = "none"
)
