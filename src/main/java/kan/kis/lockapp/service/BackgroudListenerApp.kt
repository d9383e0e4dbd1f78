/*
 * Runs as a started foreground service that shows a persistent custom notification and, once
 * started, checks app usage once per second. onCreate registers the notification channel before
 * onStartCommand posts the notification through startForeground, fetches the lock DAO and starts
 * the timer. Each timer tick goes to a UsageStatsHelper built with that DAO. The timer is the only
 * repeating work: onDestroy cancels it, and START_STICKY asks the system to recreate the service
 * if it is killed.
 */
package kan.kis.lockapp.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import kan.kis.lockapp.R
import kan.kis.lockapp.data.roomDb.AppLockDao
import kan.kis.lockapp.data.roomDb.LockAppsDb
import kan.kis.lockapp.presentation.MainActivity

/**BackgroudListenerApp
 * Foreground service monitoring activity with always-running notification.
 * Manages blocked apps list and checks activity status via timer.
 *
 * Functions:
 * - Create foreground service with notification
 * - Get the DAO of the Room database for blocked apps
 * - Run timer for regular activity checks via UsageStatsHelper
 */
class BackgroudListenerApp : Service() {

    /**
     * Keys and ids used across classes: KEY_LISTENER_APP is read and written by UsageStatsHelper
     * in the BLOCK_ACT_PREF preferences, and CHANNEL_ID must be the same in
     * createNotificationChannel and the notification builder.
     */
    companion object {
        const val KEY_LISTENER_APP = "keyListenerApplicationBlo"
        private const val KEY_N = "KEY_N"
        const val KEY_PUSH_A = "KEY_1"
        private const val CHANNEL_NAME = "alwaysNotif"
        private const val CHANNEL_ID = "23"
        private const val NOTIFICATION_ID = 12

        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, BackgroudListenerApp::class.java)
    }

    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned in onStartCommand before startCheckTimer reads it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appLockDao: AppLockDao

    /**
     * Passed as the starting value to each UsageStatsHelper when the timer starts.
     */
    var lastOpenApp: String = ""

    private var checkTimer: CountDownTimer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    /**
     * Every start command posts the notification again, fetches the DAO again and restarts the
     * timer. startForeground comes first so the service is promoted before any other work runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, createNotification(this))
        appLockDao = LockAppsDb.getInstance(application).generateDao()
        startCheckTimer(this)
        return START_STICKY
    }

    override fun onDestroy() {
        checkTimer?.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Notification channels exist only from API 26 (O). Older versions skip this step, and the
     * builder there ignores the channel id. It is called once from onCreate so the channel exists
     * before the first notification is posted.
     */
    private fun createNotificationChannel() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    /**
     * One helper serves every tick of this timer, so its activePackages map carries over from one
     * check to the next.
     */
    private fun startCheckTimer(context: Context) {
        val usageTimer = UsageStatsHelper(context, appLockDao, lastOpenApp)

        // A Long.MAX_VALUE duration means onFinish is in practice never reached; onTick fires
        // every 1000 ms on the creating thread's looper. A new start replaces the running timer,
        // and onDestroy stops it, so one check runs each second.
        checkTimer?.cancel()
        checkTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                Log.d("IntentFromAlwaysNot", "timer tick")
                usageTimer.checkEventType()
            }

            override fun onFinish() {
            }

        }.start()
    }

    /**
     * Tapping the notification opens MainActivity with KEY_N set to 223, through an immutable
     * PendingIntent with request code 3. The body is the always_notif_layout custom view, wrapped
     * in DecoratedCustomViewStyle so the system still draws the header and icon.
     */
    private fun createNotification(context: Context): Notification {
        val intentsettings = Intent(context, MainActivity::class.java)
        intentsettings.putExtra(KEY_N, 223)
        val pendingIntentSettings = PendingIntent.getActivity(
            context, 3, intentsettings,
            PendingIntent.FLAG_IMMUTABLE
        )
        val intentStop = Intent(context, MainActivity::class.java)
        intentStop.putExtra(KEY_N, 5)
        intentStop.putExtra("open", 4)
        PendingIntent.getActivity(
            context, 6, intentStop,
            PendingIntent.FLAG_IMMUTABLE
        )

        val intentDoIt = Intent(context, MainActivity::class.java)
        intentDoIt.putExtra(KEY_PUSH_A, 2)
        intentDoIt.putExtra(KEY_PUSH_A, 2)
        PendingIntent.getActivity(context, 11, intentDoIt, PendingIntent.FLAG_IMMUTABLE)

        val intentDoItN = Intent(context, MainActivity::class.java)
        intentDoItN.putExtra("Push?", 33)

        val contentView = RemoteViews(packageName, R.layout.always_notif_layout)

        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setCustomContentView(contentView)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntentSettings)
            .setGroup("AlwaysNotification")
            .setSound(null)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.mipmap.ic_launcher)
            .build()
    }

}
