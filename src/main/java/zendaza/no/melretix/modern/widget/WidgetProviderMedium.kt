package zendaza.no.melretix.modern.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import java.util.Date

class WidgetProviderMedium : AppWidgetProvider() {
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        /// Remove widget account from shareprefs
        for (i in appWidgetIds) {
            removeWidgetAccount(context, i);
            logWidgetDeleted(i, context);
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Runs first so the base class hands standard update broadcasts to onUpdate; the checks
        // below handle the extra cases.
        super.onReceive(context, intent)

        // See if the key was included in the update
        if (intent.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            // Get the widget ID from the intent and call update
            val alarmWidget = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // Enqueued directly, so this path skips the one-minute check in onUpdate.
            WidgetWorker.enqueueUpdate(context, alarmWidget)
        }

        // Periodic auto update
        if (intent.action.equals("AUTO_UPDATE")) {
            // Update every widget of this provider
            for (i in AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WidgetProviderMedium::class.java))) {
                // Lists only widgets of this provider class.
                WidgetWorker.enqueueUpdate(context, i)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (i in appWidgetIds) {
            val last = getWidgetTime(context, i)
            // Skip widgets refreshed in the last 60,000 ms. For example, last 100,000 and now
            // 150,000 gives 160,000 < 150,000, which is false, so no update.
            if (last + 60*1000 < Date().time) {
                WidgetWorker.enqueueUpdate(context, i);
            }
        }
    }
}
