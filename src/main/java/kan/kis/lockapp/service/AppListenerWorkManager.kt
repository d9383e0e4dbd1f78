package kan.kis.lockapp.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**AppListenerWorkManager
 * A WorkManager worker for background tasks. doWork is not implemented yet.
 *
 * @param appContext Application context for task execution
 * @param workerParams Task parameters passed by WorkManager
 */
class AppListenerWorkManager(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {
    /**
     * WorkManager runs this on a background thread; the Result returned decides success, failure
     * or retry.
     */
    override fun doWork(): Result {
        TODO("")
    }
}
