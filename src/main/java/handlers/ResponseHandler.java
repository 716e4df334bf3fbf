/*
 * Turns the auth service's HTTP response into widget state. It reads the body as JSON and takes
 * the url field. With no URL it asks ConnectionWidget for the inactive state; with one, it
 * rebuilds every placed connection widget with a click intent for that URL.
 */
package handlers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Response;
import ru.mt.mobilecabinet.R;
import ru.mt.mobilecabinet.widget.ConnectionWidget;

/**
 * The auth service's answer, {"url":..} or {}: with a login URL every widget shows the connect
 * button for it, otherwise the inactive state.
 */
public final class ResponseHandler implements Consumer<Response> {
    private final Context context;

    public ResponseHandler(ConnectionWidget widget, int id, Context context) {
        this.context = context;
    }

    @Override
    public void accept(Response response) {
        String url;
        // The Response is closed when the block ends, whether reading succeeds or throws.
        try (response) {
            url = new JSONObject(response.body().string()).optString("url");
        } catch (IOException | JSONException e) {
            // An unreadable body or invalid JSON is handled like an answer without a URL, so the
            // widgets fall back to inactive instead of the callback throwing.
            url = "";
        }
        // optString gives an empty string for a missing key, so both {} and a failed parse end
        // here.
        if (url.isEmpty()) {
            ConnectionWidget.Companion.showInactive(context);
            return;
        }
        // One PendingIntent is built and shared by every widget updated below.
        PendingIntent connectIntent = ConnectionWidget.Companion.createConnectIntent(context, url);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ConnectionWidget.class));
        // With no widgets placed, the id array is empty and nothing is updated.
        for (int widgetId : widgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.connection_widget);
            remoteViews.setOnClickPendingIntent(R.id.connection_button, connectIntent);
            // setInt calls the named view method with the resource id, switching the icon and the
            // label to the active state.
            remoteViews.setInt(R.id.widget_icon, "setImageResource", R.drawable.ic_wi_fi_active);
            remoteViews.setInt(R.id.widget_text, "setText", R.string.connection_widget_active);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }
}
