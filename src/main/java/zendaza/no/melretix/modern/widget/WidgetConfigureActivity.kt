/*
 * Lets the user choose the account shown by a home-screen balance widget, either when the widget
 * is first placed or when its account is changed. The widget id and change flag from the launching
 * intent go to the view model. The view model's events then decide the outcome: store the account,
 * queue a WidgetWorker update and finish, or fall back to MainActivity or cancel.
 * WidgetConfig.enabled gates the refresh on resume and is cleared in onStop.
 */
package zendaza.no.melretix.modern.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.WidgetConfigureBinding
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.activities.SecureActivity
import no.skandiabanken.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WidgetConfigureActivity : SecureActivity() {

    private lateinit var binding: WidgetConfigureBinding

    /**
     * Falls back to INVALID_APPWIDGET_ID both when the extras bundle is missing and when the key
     * is absent; onCreate finishes on that value.
     */
    private val appWidgetId: Int by lazy {
        intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID
    }

    private val changeAccount: Boolean by lazy {
        intent.extras?.getBoolean("ChangeAccount") ?: false
    }

    private val configureViewModel by viewModel<WidgetConfigureViewModel> {
        parametersOf(BalanceWidgetArgs(appWidgetId, changeAccount))
    }

    private fun launchMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("LOGIN_FROM_WIDGET", appWidgetId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun cancelConfiguration() {
        setResult(RESULT_CANCELED)
        finishAndRemoveTask()
    }

    /**
     * Changes the account of an existing widget by removing the old mapping before saving the new
     * one. widgetId is used only for logging.
     */
    private fun saveWidget(id: String, context: Context, widgetId: Int) {
        removeWidgetAccount(context, appWidgetId)
        saveWidgetAccount(context, appWidgetId, id)

        WidgetWorker.enqueueUpdate(context, appWidgetId)

        logWidgetChanged(widgetId, id, context)
        finishAndRemoveTask()
    }

    /**
     * Handles first-time setup, where the host keeps the widget only if RESULT_OK comes back with
     * the same EXTRA_APPWIDGET_ID.
     */
    private fun returnWidgetResult(id: String, context: Context, widgetId: Int) {
        saveWidgetAccount(context, appWidgetId, id)

        WidgetWorker.enqueueUpdate(context, appWidgetId)

        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        setResult(RESULT_OK, resultValue)
        logWidgetCreated(widgetId, id, context)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!WidgetConfig.enabled) {
            launchMainActivity()
        }

        // Set before any UI so that leaving early reports cancellation to the widget host.
        setResult(RESULT_CANCELED)
        binding = DataBindingUtil.setContentView(this, R.layout.widget_configure)

        binding.lifecycleOwner = this
        binding.setViewModel(configureViewModel)

        // Only events still returned by contentIfNotHandled are acted on; WidgetLoading cancels
        // the configuration.
        configureViewModel.getEvents().observe(this) { widgetState ->
            widgetState.contentIfNotHandled?.let { currentWidgetState ->
                when (currentWidgetState) {
                    is WidgetCreate -> returnWidgetResult(
                        currentWidgetState.accountId, applicationContext, appWidgetId
                    )
                    is WidgetChange -> saveWidget(
                        currentWidgetState.accountId, applicationContext, appWidgetId
                    )
                    is WidgetError -> launchMainActivity()
                    is WidgetLoading -> cancelConfiguration()
                }
            }
        }

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finishAndRemoveTask()
        }
    }

    override fun onResume() {
        super.onResume()
        if (WidgetConfig.enabled) {
            configureViewModel.refresh()
        }
    }

    /**
     * After this, onResume skips refresh() until WidgetConfig.enabled is set true again.
     */
    override fun onStop() {
        super.onStop()
        WidgetConfig.enabled = false
    }

}
