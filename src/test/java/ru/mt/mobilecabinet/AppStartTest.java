/*
 * Checks what starting the application leaves behind: crash-report collection switched on with its
 * task finished, the DI container's instance rules, and the notification channel. It then calls
 * onCreate a second time and expects exactly one extra ModuleLoader appended, with the first
 * loader and the collection task unchanged. A last test expects startup to throw
 * NullPointerException once the Firebase components are cleared.
 */
package ru.mt.mobilecabinet;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import crashlytics.CrashlyticsComponent;
import data.LocalDataSource;
import data.PortalRepository;
import datacollection.DataCollectionArbiter;
import di.Container;
import firebase.FirebaseAppHolder;
import modules.ModuleHolder;
import modules.ModuleLoader;
import root.RootViewModel;
import shared.SharedState;
import tasks.ReportWorker;

@RunWith(AppTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSwitchesOnCrashReportsBuildsContainerAndCreatesChannel() {
        // Reaches through the Firebase holder to the Crashlytics data collection arbiter, whose
        // preferences hold the collection flag.
        DataCollectionArbiter arbiter = FirebaseAppHolder.getInstance().get(CrashlyticsComponent.class).core.dataCollectionArbiter;
        assertTrue(arbiter.preferences.getBoolean("firebase_crashlytics_collection_enabled", false));
        ReportWorker task = arbiter.collectionTask;
        // The collection task has to be complete by the time the test body runs.
        assertTrue(task.isDone());

        Container container = SharedState.containerSources.container;
        // The container hands out the Application object itself as its Context.
        assertSame(app, container.get(Context.class));
        assertSame(container.get(LocalDataSource.class), container.get(LocalDataSource.class));
        assertSame(container.get(PortalRepository.class), container.get(PortalRepository.class));
        // Two gets give two view models, matching the factory registration in ModuleDefinitions.
        assertNotSame(container.get(RootViewModel.class), container.get(RootViewModel.class));

        // getNotificationChannel returns null for an unknown id, so a missing channel shows up as
        // a NullPointerException on the next line.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("LOCAL NOTIFICATION");
        assertEquals(app.getString(R.string.name_chanel_app_notifications), channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertTrue(channel.shouldVibrate());

        // Counting first makes the check relative to whatever the first start added.
        int loaders = ModuleHolder.loaders.size();
        Object first = ModuleHolder.loaders.get(0);
        // Robolectric already ran onCreate before the test body, so this call is a repeated start.
        app.onCreate();
        assertEquals(loaders + 1, ModuleHolder.loaders.size());
        assertSame(first, ModuleHolder.loaders.get(0));
        assertTrue(ModuleHolder.loaders.get(loaders) instanceof ModuleLoader);
        // The repeated start keeps the same collection task object.
        assertSame(task, arbiter.collectionTask);
    }

    @Test
    public void startFailsWithoutCrashlyticsComponent() {
        FirebaseAppHolder.getInstance().components.clear();
        // The method reference defers onCreate into assertThrows, which fails unless exactly a
        // NullPointerException is thrown.
        assertThrows(NullPointerException.class, app::onCreate);
    }
}
