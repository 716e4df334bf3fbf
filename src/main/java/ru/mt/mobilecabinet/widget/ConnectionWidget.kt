/*
 * Runs a home-screen widget that shows hotspot connection state. Widget updates and a one-minute
 * alarm both go through startNetworkListener, which uses the shared companion flag so that, once
 * per process, it registers a Wi-Fi network callback and queues an async auth-URL request; the
 * request's response and failure handlers receive this provider and the context. Tapping the
 * connect button sends a broadcast back here, and the carried URL opens in a browser only if its
 * scheme is http or https. showInactive redraws every placed widget as inactive.
 */
package ru.mt.mobilecabinet.widget

import actions.FailureHandler
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import handlers.ResponseHandler
import network.HttpCallback
import network.WidgetHttpClient
import network.WifiNetworkCallback
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import ru.mt.mobilecabinet.R

class ConnectionWidget : AppWidgetProvider() {

    val httpClient = WidgetHttpClient()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val width = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // The minimum width is in dp, so a widget 160 wide hides its label and one 180 wide shows
        // it.
        val hideText = width < 180
        val remoteView = RemoteViews(context.packageName, R.layout.connection_widget).apply {
            setInt(R.id.widget_text, "setVisibility", if (hideText) View.GONE else View.VISIBLE)
        }
        // A partial update changes only visibility, so the click intent, icon and text set
        // elsewhere are kept.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteView)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // onUpdate gets no size options, so each widget's options are fetched and the label rule
        // is applied again.
        appWidgetIds.forEach {
            val options = appWidgetManager.getAppWidgetOptions(it)
            onAppWidgetOptionsChanged(context, appWidgetManager, it, options)
        }

        startNetworkListener(context)
    }

    fun startNetworkListener(context: Context) {
        // The flag is a static companion field, so only the first call in a process registers
        // anything. Later calls, including each timer tick, only log until the flag is reset.
        if (!initialized) {
            Log.d("ConnectionWidget", "not initied yet -> configure network listener and update widget")
            initialized = true

            val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            // Only Wi-Fi transport networks match. The callback gets this provider and the context
            // so it can call back into the widget.
            connectivityManager.registerNetworkCallback(
                networkRequest,
                WifiNetworkCallback(this, context)
            )

            // first update right away
            requestAuthUrl(context)
        } else {
            Log.d("ConnectionWidget", "already inited -> end")
        }
    }

    fun requestAuthUrl(context: Context) {
        val onResponse = ResponseHandler(this, 16, context)
        val onFailure = FailureHandler(this, 16, context)
        // The call is queued asynchronously on the client's dispatcher, and HttpCallback sends the
        // outcome to one of the two handlers built above.
        RealCall(
            httpClient.client,
            Request.Builder().url("https://auth.hotspot.example/auth/url").build(),
            false
        ).enqueue(
            HttpCallback(onResponse, onFailure)
        )
    }

    override fun onDisabled(context: Context) {
        // stop requesting via timer
        val ctx = context.applicationContext
        val intent = Intent(ctx, ConnectionWidget::class.java).apply {
            action = ACTION_TIMER_UPDATE
        }
        // The component, action and request code 0 match onEnabled, so AlarmManager.cancel, which
        // compares intents, finds and removes the repeating alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            ctx,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        alarmManager?.cancel(pendingIntent)
    }

    override fun onEnabled(context: Context) {
        val ctx = context.applicationContext
        // repeating one minute timer for own updates

        val intent = Intent(ctx, ConnectionWidget::class.java).apply {
            action = ACTION_TIMER_UPDATE
        }

        val pendingIntent = PendingIntent.getBroadcast(
            ctx,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // ELAPSED_REALTIME does not wake the device. The first tick comes about a minute from now
        // and later ticks roughly every 60000 ms, which the system may batch.
        alarmManager?.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + ONE_MINUTE_MS,
            ONE_MINUTE_MS,
            pendingIntent
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class dispatches standard widget broadcasts to onUpdate, onEnabled and the
        // like, and only the custom actions are handled below.
        super.onReceive(context, intent)
        when (intent.action) {
            CONNECT_CLICKED -> {
                val url = intent.getStringExtra("url")
                try {
                    // A missing extra leaves url null. Any parse error, or a launch failure such
                    // as no browser being installed, is caught and printed below.
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme?.lowercase()
                    if (scheme != "http" && scheme != "https") {
                        Log.w("ConnectionWidget", "unsupported url scheme -> ignore")
                        return
                    }
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // NEW_TASK is needed because a receiver context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            ACTION_TIMER_UPDATE -> {
                startNetworkListener(context)
            }
        }
    }

    companion object {
        private const val CONNECT_CLICKED = "ru.mt.mobilecabinet.connectionwidget.CONNECT_CLICKED"
        private const val ACTION_TIMER_UPDATE = "ru.mt.mobilecabinet.connectionwidget.ACTION_TIMER_UPDATE"
        private const val ONE_MINUTE_MS = 60000L

        /**
         * JvmField exposes the flag as a plain static field, shared by every provider instance.
         */
        @JvmField
        var initialized = false

        fun createConnectIntent(context: Context, url: String?): PendingIntent {
            val connectIntent: Intent = Intent(context, ConnectionWidget::class.java)
            connectIntent.action = CONNECT_CLICKED
            connectIntent.putExtra("url", url)
            // The current time truncated to Int gives each call its own request code, so the new
            // intent does not cancel ones created earlier with other URLs.
            return PendingIntent.getBroadcast(
                context, System.currentTimeMillis().toInt(), connectIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        fun showInactive(context: Context) {
            val url = "http://login.hotspot.example"
            val capturePendingIntent = createConnectIntent(context, url)

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val allWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    ConnectionWidget::class.java
                )
            )
            // When no widgets are placed the array is empty and nothing is drawn. Each update
            // replaces the widget's whole view.
            for (widgetId in allWidgetIds) {
                val remoteViews = RemoteViews(context.packageName, R.layout.connection_widget).apply {
                        setOnClickPendingIntent(R.id.connection_button, capturePendingIntent)
                        setInt(R.id.widget_icon, "setImageResource", R.drawable.ic_wi_fi_inactive)
                        setInt(R.id.widget_text, "setText", R.string.connection_widget_inactive)
                    }
                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            }
        }
    }
}
