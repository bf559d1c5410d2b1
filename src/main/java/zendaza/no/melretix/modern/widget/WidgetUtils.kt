/*
 * Stores per-widget settings and renders bank-account home-screen widgets through RemoteViews.
 * Each widget's chosen account number and a timestamp sit in one shared SecureStorage, under keys
 * "widget<id>" and "wtime<id>". Reads fall back to "" or 0L, and writes quietly do nothing when
 * storage fails. Three log functions send activity records to the server in the background. The
 * render functions each build a fresh RemoteViews from the widget's initialLayout and push it with
 * updateAppWidget: showWidgetLoading while data loads, then updateWidget shows a login prompt,
 * just the update button, or the full account view.
 */
package zendaza.no.melretix.modern.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import app.feed.ActivityLogRequest
import app.feed.WidgetAccountResponse
import app.feed.LogActivity
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.enums.AccountType
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.modern.viewcomponents.toAccountModel
import zendaza.no.melretix.sbankenclient.models.LogActivityType
import zendaza.no.melretix.services.BankRepository
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.MelretixService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.time.Instant
import no.zendaza.app.core.Core
import no.zendaza.app.core.SecureStorage
import no.skandiabanken.R

/**
 * Deletes only the "widget<id>" key and commits it. Any exception, and a null storage, ends the
 * call silently, so callers get no sign of failure.
 */
fun removeWidgetAccount(context: Context, widgetId: Int) {
    runCatching {
        getWidgetStorage(context)?.let { storage ->
            storage.remove("widget$widgetId")
            storage.commit()
        }
    }
}

/**
 * Uses one fixed storage name, so every widget shares the same store and entries are told apart
 * only by the id suffix on each key. A failure in Core or getStorage becomes null, which every
 * caller here handles with ?. as "do nothing" or "use default".
 */
private fun getWidgetStorage(context: Context): SecureStorage? =
    runCatching {
        Core(context).getStorage("zendaza.no.melretix.modern.widget.WidgetProvider")
    }.getOrNull()

/**
 * For widgetId 7 this reads key "widget7". A missing key, null storage and a thrown read all
 * return "", so callers cannot tell an unconfigured widget from a storage failure.
 */
fun getWidgetAccount(context: Context, widgetId: Int): String =
    runCatching {
        getWidgetStorage(context)?.getString("widget$widgetId")
    }.getOrNull() ?: ""

/**
 * The time is kept as a decimal string. toLongOrNull turns a malformed value into null, so
 * malformed, missing and failed reads all give 0L.
 */
fun getWidgetTime(context: Context, widgetId: Int): Long =
    runCatching {
        getWidgetStorage(context)?.getString("wtime$widgetId")?.toLongOrNull()
    }.getOrNull() ?: 0L

/**
 * Returns at once: the work runs on a MainScope coroutine on the IO dispatcher, not tied to the
 * caller's lifecycle. The ServerLogger line is sent first, then the structured activity record
 * through a repository built fresh for this call.
 */
fun logWidgetChanged(widgetId: Int, accountId: String, context: Context) {
    MainScope().launch(Dispatchers.IO) {
        ServerLogger().log("Android widget: Changed account", context)
        // The widget id and the account id go only in additionalData, as strings under "WidgetId"
        // and "KontoNr". The activity part carries fixed text and a SUCCESS type.
        val log = ActivityLogRequest(
            message = "Change account in widget",
            activity = LogActivity(
                category = "SmartOTP",
                name = "Change widget",
                type = LogActivityType.SUCCESS,
                reference = "",
            ),
            additionalData = mapOf(
                "WidgetId" to widgetId.toString(),
                "KontoNr" to accountId,
            )
        )
        BankRepository(context, MelretixService(context), BankUrls(context))
            .logActivity(log)
    }
}

/**
 * Same shape as logWidgetChanged; only the message and activity name differ.
 */
fun logWidgetCreated(widgetId: Int, accountId: String, context: Context) {
    MainScope().launch(Dispatchers.IO) {
        ServerLogger().log("Android widget: Created", context)
        val log = ActivityLogRequest(
            message = "Added widget for account",
            activity = LogActivity(
                category = "SmartOTP",
                name = "Create widget",
                type = LogActivityType.SUCCESS,
                reference = "",
            ),
            additionalData = mapOf(
                "WidgetId" to widgetId.toString(),
                "KontoNr" to accountId,
            )
        )
        BankRepository(context, MelretixService(context), BankUrls(context))
            .logActivity(log)
    }
}

/**
 * Takes no account id, so additionalData holds only "WidgetId".
 */
fun logWidgetDeleted(appWidgetId: Int, context: Context) {
    MainScope().launch(Dispatchers.IO) {
        ServerLogger().log("Android widget: Deleted", context)
        val log = ActivityLogRequest(
            message = "Delete widget",
            activity = LogActivity(
                category = "SmartOTP",
                name = "Delete widget",
                type = LogActivityType.SUCCESS,
                reference = "",
            ),
            additionalData = mapOf(
                "WidgetId" to appWidgetId.toString(),
            )
        )
        BankRepository(context, MelretixService(context), BankUrls(context))
            .logActivity(log)
    }
}

/**
 * Replaces any account already saved for this widget id; commit is needed for the put to be
 * stored.
 */
fun saveWidgetAccount(context: Context, widgetId: Int, accountNumber: String) {
    runCatching {
        getWidgetStorage(context)?.let { storage ->
            storage.putString("widget$widgetId", accountNumber)
            storage.commit()
        }
    }
}

/**
 * Saved as a decimal string, for example 1234 becomes "1234", which getWidgetTime parses back with
 * toLongOrNull.
 */
fun saveWidgetTime(context: Context, widgetId: Int, epochMillis: Long) {
    runCatching {
        getWidgetStorage(context)?.let { storage ->
            storage.putString("wtime$widgetId", epochMillis.toString())
            storage.commit()
        }
    }
}

fun showWidgetLoading(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    // A null info means the id has no bound widget, so nothing is drawn.
    val widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId) ?: return
    // updateAppWidget with a fresh RemoteViews replaces the whole widget, so views not set here go
    // back to their layout defaults.
    val views = RemoteViews(context.packageName, widgetInfo.initialLayout)
    views.setViewVisibility(R.id.progress, View.VISIBLE)
    views.setViewVisibility(R.id.widget_update, View.GONE)
    views.setViewVisibility(R.id.skeleton_alpha, View.GONE)
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

fun showWidgetLoginPrompt(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId) ?: return
    val views = RemoteViews(context.packageName, widgetInfo.initialLayout)
    // MainActivity receives the widget id in the "OPEN_WIDGET_SETTINGS" extra. NEW_TASK together
    // with CLEAR_TASK launches it in a freshly cleared task.
    val openMain = Intent(context, MainActivity::class.java)
    openMain.putExtra("OPEN_WIDGET_SETTINGS", appWidgetId)
    openMain.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    // Using appWidgetId as the request code keeps each widget's PendingIntent separate. Intent
    // extras do not make PendingIntents distinct, so with one shared code all widgets would reuse
    // the first one's extras.
    val pending = PendingIntent.getActivity(
        context,
        appWidgetId,
        openMain,
        PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.login_button, pending)
    views.setInt(R.id.background, "setBackgroundResource", R.drawable.app_widget_background_primary)
    // Only the skeleton_alpha overlay and the login button stay visible; the account layout,
    // progress and update button are hidden.
    views.setViewVisibility(R.id.skeleton_alpha, View.VISIBLE)
    views.setViewVisibility(R.id.skeleton, View.GONE)
    views.setViewVisibility(R.id.widget_layout, View.GONE)
    views.setViewVisibility(R.id.login_button, View.VISIBLE)
    views.setViewVisibility(R.id.progress, View.GONE)
    views.setViewVisibility(R.id.widget_update, View.GONE)
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/**
 * Renders one widget from a server response. An expired token wins over any account data. A null
 * account shows only the update button. Otherwise it fills in name, balance, icon, colours, time
 * and tap targets, then ends by hiding progress and showing the update button, which undoes
 * showWidgetLoading.
 */
fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, bffAccount: WidgetAccountResponse) {
    val widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId) ?: return
    // Base visibility is set before branching. In the expired-token branch this rv is thrown away,
    // because showWidgetLoginPrompt builds its own.
    val rv = RemoteViews(context.packageName, widgetInfo.initialLayout).apply {
        setViewVisibility(R.id.widget_layout, View.VISIBLE)
        setViewVisibility(R.id.skeleton_alpha, View.GONE)
        setViewVisibility(R.id.skeleton, View.GONE)
    }

    val account = bffAccount.account
    // Checked before account, so a response carrying both an expired token and an account still
    // shows the login prompt.
    if (bffAccount.tokenExpired) {
        showWidgetLoginPrompt(context, appWidgetManager, appWidgetId)

    } else if (account == null) {
        // The account layout is visible from the base setup but gets no data in this call; the
        // update button lets the user retry.
        rv.setViewVisibility(R.id.progress, View.GONE)
        rv.setViewVisibility(R.id.widget_update, View.VISIBLE)
        appWidgetManager.updateAppWidget(appWidgetId, rv)

    } else {
        val accountModel = account.toAccountModel()
        rv.setViewVisibility(R.id.login_button, View.GONE)
        rv.setViewVisibility(R.id.widget_layout, View.VISIBLE)

        // == true treats a null isShared as not shared. Both branches pick the same background:
        // CREDIT_CARD gives danger, STANDARD with hasCard gives green, anything else gives
        // primary. For example, STANDARD with hasCard false falls through to primary.
        if (account.isShared == true) {
            rv.setImageViewResource(R.id.shared_icon, R.drawable.ic_shared_account)
            rv.setViewVisibility(R.id.shared_icon, View.VISIBLE)

            when {
                account.accountType == AccountType.CREDIT_CARD -> {
                    rv.setInt(R.id.background, "setBackgroundResource", R.drawable.app_widget_background_danger)
                }
                account.accountType == AccountType.STANDARD && account.hasCard -> {
                    rv.setInt(R.id.background, "setBackgroundResource", R.drawable.app_widget_background_green)
                }
                else -> {
                    rv.setInt(R.id.background, "setBackgroundResource", R.drawable.app_widget_background_primary)
                }
            }
        } else {
            // Hidden explicitly, because the fresh RemoteViews would otherwise use the layout's
            // default visibility.
            rv.setViewVisibility(R.id.shared_icon, View.GONE)
            when {
                account.accountType == AccountType.CREDIT_CARD -> {
                    rv.setInt(R.id.background, "setBackgroundResource", R.drawable.app_widget_background_danger)
                }
                account.accountType == AccountType.STANDARD && account.hasCard -> {
                    rv.setInt(R.id.background, "setBackgroundResource", R.drawable.app_widget_background_green)
                }
                else -> {
                    rv.setInt(R.id.background, "setBackgroundResource", R.drawable.app_widget_background_primary)
                }
            }
        }
        // accountModel.colors holds colour resource ids, which getColor turns into ARGB values for
        // the tint.
        rv.setInt(R.id.account_circle, "setColorFilter", context.getColor(accountModel.colors.circle))
        rv.setViewVisibility(R.id.login_button, View.GONE)
        rv.setViewVisibility(R.id.widget_layout, View.VISIBLE)
        rv.setImageViewResource(R.id.account_icon, accountModel.icon)
        rv.setInt(R.id.account_icon, "setColorFilter", context.getColor(accountModel.colors.icon))
        rv.setTextViewText(R.id.account_name, accountModel.name)
        rv.setTextViewText(R.id.account_available, accountModel.available)
        // Despite its name, relativeTime is the current render time in absolute form: date and
        // time, abbreviated month, no year. It is not written back with saveWidgetTime here.
        val now = Instant.now().toEpochMilli()
        val relativeTime = DateUtils.formatDateTime(
            context,
            now,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        )
        rv.setTextViewText(R.id.widget_last_update, relativeTime)

        // Tapping the icon opens the app the same way as the login button, with the widget id in
        // the settings extra.
        val openApp = Intent(context, MainActivity::class.java).apply {
            putExtra("OPEN_WIDGET_SETTINGS", appWidgetId)
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        rv.setOnClickPendingIntent(
            R.id.icon,
            PendingIntent.getActivity(context, appWidgetId, openApp, PendingIntent.FLAG_IMMUTABLE)
        )
        // The layout decides which provider class receives the manual-update broadcast. A layout
        // other than widget_small or widget_medium leaves widget_update with no click handler.
        when (widgetInfo.initialLayout) {
            R.layout.widget_small -> {
                val manualUpdate = Intent(context, WidgetProviderSmall::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                // FLAG_UPDATE_CURRENT replaces the extras of an existing broadcast PendingIntent
                // with the same request code, which is the widget id, so the latest intent is
                // always the one delivered.
                rv.setOnClickPendingIntent(
                    R.id.widget_update,
                    PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        manualUpdate,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                )
            }
            R.layout.widget_medium -> {
                val manualUpdate = Intent(context, WidgetProviderMedium::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                rv.setOnClickPendingIntent(
                    R.id.widget_update,
                    PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        manualUpdate,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                )
            }
        }
        rv.setContentDescription(R.id.icon, context.getString(R.string.widget_content_desc_icon))
        rv.setContentDescription(R.id.widget_update, context.getString(R.string.widget_content_desc_update))
        // Spoken as one string. For example, name "Savings" and available "100" give "Savings, 100
        // kroner, sist oppdatert" followed by the formatted time.
        rv.setContentDescription(R.id.widget_layout, "${accountModel.name}, ${accountModel.available} kroner, sist oppdatert $relativeTime")
        rv.setViewVisibility(R.id.progress, View.GONE)
        rv.setViewVisibility(R.id.widget_update, View.VISIBLE)
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }
}
