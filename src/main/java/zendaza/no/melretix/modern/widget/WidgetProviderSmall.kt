package zendaza.no.melretix.modern.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import java.util.Date

class WidgetProviderSmall : AppWidgetProvider() {
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        /// Remove widget account from shareprefs
        for (i in appWidgetIds) {
            removeWidgetAccount(context, i);
            logWidgetDeleted(i, context);
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first so the base class can route standard update broadcasts to onUpdate.
        super.onReceive(context, intent)

        // See if the key was included in the update
        if (intent.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            // Get the widget ID from the intent and call update
            val alarmWidget = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // Enqueued directly, so a single-ID update ignores the 60-second check in onUpdate.
            WidgetWorker.enqueueUpdate(context, alarmWidget)
        }

        // Periodic auto update
        if (intent.action.equals("AUTO_UPDATE")) {
            // Update every widget of this provider
            for (i in AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WidgetProviderSmall::class.java))) {
                // Only widgets of this provider class are returned. Medium widgets are not
                // refreshed here.
                WidgetWorker.enqueueUpdate(context, i)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (i in appWidgetIds) {
            val last = getWidgetTime(context, i)
            // Throttles to one update per minute. With last 40,000 and now 90,000, 100,000 <
            // 90,000 is false, so the widget is skipped.
            if (last + 60*1000 < Date().time) {
                WidgetWorker.enqueueUpdate(context, i);
            }
        }
    }
}
