/*
 * At startup, turns crash report collection on and stores that choice, then appends a module
 * loader to the shared loader list. It then builds the dependency container from the app module
 * and publishes it in SharedState, and finally creates the "LOCAL NOTIFICATION" channel that
 * MessagingService posts to. The container is built before any later code can look it up through
 * SharedState.
 */
package ru.mt.mobilecabinet;

import tasks.ReportWorker;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import appmodule.ModuleDefinitions;
import appmodule.ModuleInstaller;

import crashlytics.CrashlyticsComponent;

import di.ModuleDeclaration;
import di.Container;
import di.ContainerScope;
import di.ContainerHolder;

import crashcore.CrashlyticsCore;

import container.ContainerBuilder;
import container.ContainerConfig;
import container.ContainerCreator;
import container.ContainerFactory;
import container.ContainerRegistry;
import container.ContainerSources;

import kotlin.jvm.internal.Intrinsics;

import platform.AndroidContextProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lists.GroupList;
import lists.ListHolder;

import modules.ModuleHolder;
import modules.ModuleLoader;

import datacollection.DataCollectionArbiter;

import actions.EagerInstancesCreator;

import notifications.NotificationManagerCompat;

import firebase.FirebaseAppHolder;
import shared.SharedState;

/**
 * Application entry point.
 * Initializes device related components (via AndroidContextProvider),
 * creates the app module and declares it to use in di.
 */
public final class MobileCabinetApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        
        // The Crashlytics component must be registered with the Firebase app. If it is absent,
        // startup stops here with a NullPointerException.
        CrashlyticsComponent crashlytics = FirebaseAppHolder.getInstance().get(CrashlyticsComponent.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        // Because enabled is fixed at TRUE, every branch below takes its non-null side.
        // fromManifest becomes false, collectionEnabled becomes TRUE, and the preference key is
        // written as true.
        Boolean enabled = Boolean.TRUE;
        DataCollectionArbiter arbiter = core.dataCollectionArbiter;
        // Crash report collection is switched on explicitly and the choice is persisted
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.fromManifest = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseAppHolder app = arbiter.firebaseApp;
                app.checkNotDeleted();
                collectionEnabled = arbiter.readCollectionFlag(app.applicationContext);
            }
            arbiter.collectionEnabled = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.preferences.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // The task is completed at most once, guarded by taskSettled. If collection is enabled
            // and the task is not yet settled, it is completed and marked settled. If collection
            // is disabled while settled, a fresh unsettled worker replaces it.
            synchronized (arbiter.taskLock) {
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskSettled) {
                        arbiter.collectionTask.complete(null);
                        arbiter.taskSettled = true;
                    }
                } else if (arbiter.taskSettled) {
                    arbiter.collectionTask = new ReportWorker();
                    arbiter.taskSettled = false;
                }
            }
        }
        
        AndroidContextProvider contextProvider = new AndroidContextProvider(this);
        // Appends the module loader to the end of the registered loaders
        ModuleLoader moduleLoader = new ModuleLoader();
        // Worked example: with 2 existing loaders, index is 2 and capacity is 3, so the new loader
        // lands at position 2, the end. The holder's backing list is then replaced by this copy
        // rather than changed in place.
        GroupList currentLoaders = ModuleHolder.loaders;
        int index = currentLoaders.getSize();
        int capacity = currentLoaders.getSize() + 1;
        ArrayList list = new ArrayList<>(capacity);
        list.addAll(currentLoaders);
        list.add(index, moduleLoader);
        ((ListHolder) currentLoaders.source).list = list;
        
        ModuleDefinitions moduleDefinitions = new ModuleDefinitions(contextProvider, 1);
        ModuleDeclaration appModule = new ModuleDeclaration("appModule", moduleDefinitions);
        ModuleInstaller installer = new ModuleInstaller(0, appModule);
        ContainerFactory factory = new ContainerFactory(false);
        // Installing the declaration into the factory fills the builder's definitions and
        // instances and the factory's external sources, which the registry reads next.
        installer.install(factory);
        ArrayList externalSources = factory.externalSources;
        ContainerBuilder builder = factory.builder;
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(externalSources, "externalSources");
        Map definitions = builder.definitions;
        List instances = builder.instances;
        ContainerRegistry registry = new ContainerRegistry(definitions, externalSources, instances);
        ContainerConfig config = new ContainerConfig(registry, null, false, false);
        // Eager instances are created from the same config and builder before the container itself
        // is created.
        new EagerInstancesCreator(config, 22, builder).run();
        Container container = new ContainerCreator(config).create();
        ContainerScope scope = ContainerHolder.scope;
        // The container is stored with the holder's scope so other code can reach it through
        // SharedState.
        SharedState.containerSources = new ContainerSources(container, scope);
        
        String title = getString(R.string.name_chanel_app_notifications);
        // The channel id must match the id MessagingService uses both to build notifications and
        // to check whether the channel is blocked. Creating a channel that already exists with the
        // same id does not reset the importance the user chose.
        NotificationChannel notificationChannel = new NotificationChannel("LOCAL NOTIFICATION", title, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableVibration(true);
        // Private visibility hides the notification content on a secure lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        new NotificationManagerCompat(this).manager.createNotificationChannel(notificationChannel);
    }
}
