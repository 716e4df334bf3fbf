/*
 * Hosts the Compose UI of the app. onCreate shows the splash screen, stores a push link from the
 * launch extras or a promo link from the intent data in AppState.pendingLink, gets the
 * RootViewModel and sets the content. RootContent maps the app state to a route, ThemedContent
 * picks a dark or light theme from the theme state around that route, and applySystemBarsStyle
 * sets the status bar icons from the night mode. Each composable stores a restart action, so
 * Compose can run it again with the same arguments after a state change.
 */
package ru.mt.mobilecabinet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.activity.ComponentActivity;

import viewmodel.RootViewModelFactory;

import root.RootViewModel;

import state.AppStateBase;
import state.AppStateLoaded;
import state.AppStateLoading;
import state.PromoLink;
import state.PushLink;
import state.ThemeState;

import common.AppState;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.lifecycle.ViewModelProvider;

import composition.Composer;
import composition.State;
import composition.CompositionLocal;
import composition.ComposerImpl;
import composition.ScopeUpdateScope;
import composition.AndroidCompositionLocals;
import composition.Effects;
import composition.FlowStates;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import destinations.LoadedDestination;
import destinations.PrimaryDestination;
import destinations.SecondaryDestination;

import androidx.compose.ui.window.DialogWindowProvider;

import recompose.RestartAction;

import matching.MatchResult;

import androidx.navigation.NavController;
import androidx.navigation.Navigator;

import content.ContentAction;

import activityui.RootContentAction;
import activityui.ThemedContentBody;

import theme.ThemeMode;

import ui.ThemeComposables;

import shared.ComposableLambdas;

import kotlin.NoWhenBranchMatchedException;

import splash.Api31SplashScreenHelper;
import splash.FirstRunCondition;
import splash.SplashScreenHelper;

import factory.InitializerFactory;

import activitycontent.SetContentBody;

import lambdas.ComposableLambdaImpl;

import activitycompose.ActivityCompose;

import systemui.StatusBarIconsCallback;
import systemui.SystemUiController;

import kotlin.jvm.functions.Function1;

import lists.GroupList;

import kotlin.jvm.JvmClassMappingKt;

import shared.SharedState;

import providers.Providers;

import push.PushData;

public final class MainActivity extends ComponentActivity {
    public static final int $stable;
    /**
     * Assigned in onCreate and null before it runs.
     */
    public RootViewModelFactory viewModelFactory;
    public boolean isFirstRun = true;
    
    static {
        $stable = 0;
    }
    
    /**
     * Shows the destination that matches the current app state.
     */
    public static final void RootContent(MainActivity activity, RootViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group brackets this function for recomposition. When endRestartGroup returns
        // null there is nothing to restart, so no restart action is stored.
        composerImpl.startRestartGroup(8209964);
        // collectAsState subscribes to the app state flow, so each new state recomposes this
        // function.
        AppStateLoading value = (AppStateLoading) FlowStates.collectAsState(viewModel.getAppState(), composerImpl).getValue();
        String route;
        // Mapping: AppStateLoaded goes to the loaded route, PRIMARY to the primary route and
        // SECONDARY to the secondary route. Null gives no route, and any other non-null value
        // throws NoWhenBranchMatchedException.
        if (value instanceof AppStateLoaded) {
            route = LoadedDestination.INSTANCE.route;
        } else if (Intrinsics.areEqual(value, AppStateBase.PRIMARY)) {
            route = PrimaryDestination.INSTANCE.route;
        } else if (Intrinsics.areEqual(value, AppStateBase.SECONDARY)) {
            route = SecondaryDestination.INSTANCE.route;
        } else {
            if (value != null) {
                throw new NoWhenBranchMatchedException();
            }
            route = null;
        }
        ScopeUpdateScope scope;
        RootContentAction restart;
        // With no route nothing is drawn, but a restart action is still stored so a later state
        // can show content.
        if (route == null) {
            scope = composerImpl.endRestartGroup();
            if (scope == null) {
                return;
            }
            // The restart action carries the same activity, view model and changed flags. Its last
            // argument differs between the two branches.
            restart = new RootContentAction(activity, viewModel, changed, 0);
        } else {
            activity.ThemedContent(route, viewModel, composerImpl, 576);
            scope = composerImpl.endRestartGroup();
            if (scope == null) {
                return;
            }
            restart = new RootContentAction(activity, viewModel, changed, 1);
        }
        scope.block = restart;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashScreenHelper splashScreen;
        // On API 31 and later the platform splash screen helper is used. The splash screen is
        // installed before super.onCreate, and the keep-on-screen condition is given this
        // activity.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new Api31SplashScreenHelper(this);
        } else {
            splashScreen = new SplashScreenHelper(this);
        }
        splashScreen.install();
        splashScreen.setKeepOnScreenCondition(new FirstRunCondition(17, this));
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.viewModelFactory = new RootViewModelFactory(applicationContext);
        Intent intent = getIntent();
        Bundle extras;
        PushData pushData;
        // Any non-null extras produce a PushData. The typed read from API 33 and the older read
        // both look up keyPushData. When that is absent, the fields come from the plain string
        // extras, so extras holding only id "5" give PushData("5", null, null, null).
        if (intent != null && (extras = intent.getExtras()) != null) {
            // From API 33 the extra is read with its type. Both read the keyPushData key that
            // MessagingService uses.
            pushData = Build.VERSION.SDK_INT >= 33 ? extras.getParcelable("keyPushData", PushData.class) : extras.getParcelable("keyPushData");
            if (pushData == null) {
                String id = extras.getString("id");
                String type = extras.getString("type");
                String appLink = extras.getString("app_link");
                String browserLink = extras.getString("browser_link");
                pushData = new PushData(id, type, appLink, browserLink);
            }
        } else {
            pushData = null;
        }
        
        // A PushLink is set even when all its fields are null. handlePromoIntent runs afterwards
        // and can overwrite it with a PromoLink.
        if (pushData != null) {
            AppState.pendingLink = new PushLink(pushData.id, pushData.type, pushData.appLink, pushData.browserLink);
        }
        
        Providers initializer = Providers.ROOT_VIEW_MODEL;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(RootViewModel.class);
        InitializerFactory factory = new InitializerFactory(initializer);
        // The provider is scoped to this activity, so the same RootViewModel comes back after a
        // configuration change. The factory is used only when the view model is first created.
        RootViewModel rootViewModel = (RootViewModel) new ViewModelProvider(this, factory).get(JvmClassMappingKt.getJavaClass(viewModelClass));
        handlePromoIntent(getIntent());
        SetContentBody content = new SetContentBody(this, 13, rootViewModel);
        ActivityCompose.setContent(this, new ComposableLambdaImpl(-1307918973, content, true));
    }
    
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the promo link is read from a new intent; its push extras are not read here.
        // getIntent() keeps returning the launch intent because setIntent is not called.
        handlePromoIntent(intent);
    }
    
    /**
     * Stores the promo link carried in the intent data, if any.
     */
    public static void handlePromoIntent(Intent intent) {
        Pattern promoIntentPattern = Pattern.compile("promo/([^/]+)/([^\\s,]+)");
        Intrinsics.checkNotNullExpressionValue(promoIntentPattern, "compile(...)");
        MatchResult match = null;
        // A null intent or null data becomes the string "null", which cannot match, so nothing is
        // stored.
        String data = String.valueOf(intent != null ? intent.getData() : null);
        Matcher matcher = promoIntentPattern.matcher(data);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        // find(0) searches the whole string from its start and only the first match is used.
        if (matcher.find(0)) {
            match = new MatchResult(matcher, data);
        }
        
        if (match != null) {
            // The group list is created once and reused; the second check finds it already set.
            if (match.groups == null) {
                match.groups = new GroupList(match);
            }
            GroupList firstGroups = match.groups;
            Intrinsics.checkNotNull(firstGroups);
            // Index 0 would be the whole match, so indices 1 and 2 are the two captured parts.
            String promoKey = (String) firstGroups.get(1);
            if (match.groups == null) {
                match.groups = new GroupList(match);
            }
            GroupList secondGroups = match.groups;
            Intrinsics.checkNotNull(secondGroups);
            String promoValue = (String) secondGroups.get(2);
            AppState.pendingLink = new PromoLink(promoKey, promoValue);
        }
    }
    
    /**
     * Applies the app theme (dark, light or system) around the content of the given route.
     */
    public final void ThemedContent(String route, RootViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(11768694);
        State themeState = FlowStates.collectAsState(viewModel.getThemeState(), composerImpl);
        // The navigation controller is remembered across recompositions and handed to the body
        // together with the route.
        NavController navController = SharedState.rememberController(new Navigator[0], composerImpl);
        ThemeMode mode = ((ThemeState) themeState.getValue()).mode;
        composerImpl.startReplaceableGroup(1247576471);
        boolean darkTheme;
        // DARK and LIGHT force the theme, SYSTEM follows the night bits of the current
        // configuration, and any other mode throws. For example, SYSTEM with uiMode night bits set
        // to UI_MODE_NIGHT_YES gives a dark theme.
        if (mode != ThemeMode.DARK) {
            if (mode != ThemeMode.LIGHT) {
                if (mode != ThemeMode.SYSTEM) {
                    throw new NoWhenBranchMatchedException();
                }
                if ((((Configuration) composerImpl.consume(AndroidCompositionLocals.LocalConfiguration)).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    darkTheme = true;
                } else {
                    darkTheme = false;
                }
            } else {
                darkTheme = false;
            }
        } else {
            darkTheme = true;
        }
        composerImpl.endGroup(false);
        ThemeComposables.AppTheme(darkTheme, ComposableLambdas.composableLambda(composerImpl, 308820658, new ThemedContentBody(this, navController, route, 1)), composerImpl, 48, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart action re-runs this function with the same route and view model after a
            // state change.
            scope.block = new ContentAction(this, route, viewModel, changed, 8);
        }
    }
    
    /**
     * Styles the system bars according to the current night mode.
     */
    public final void applySystemBarsStyle(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1232180289);
        // When bit 0 of changed is clear and the composer allows skipping, the earlier output is
        // kept and only the restart action is stored.
        if ((changed & 1) == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceableGroup(-715745933);
            composerImpl.startReplaceableGroup(1009281237);
            CompositionLocal localView = AndroidCompositionLocals.LocalView;
            // The window comes from the dialog when the view's parent provides one. Otherwise the
            // ContextWrapper chain is walked down to an Activity, and if the chain ends at a
            // context that is neither, the window stays null.
            ViewParent parent = ((View) composerImpl.consume(localView)).getParent();
            boolean isDialog = parent instanceof DialogWindowProvider;
            Window window = null;
            DialogWindowProvider provider;
            if (isDialog) {
                provider = (DialogWindowProvider) parent;
            } else {
                provider = null;
            }
            Window dialogWindow;
            if (provider != null) {
                dialogWindow = provider.getWindow();
            } else {
                dialogWindow = null;
            }
            // Outside of a dialog the window is taken from the hosting activity
            if (dialogWindow == null) {
                Context context = ((View) composerImpl.consume(localView)).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "LocalView.current.context");
                while (true) {
                    if (context instanceof Activity) {
                        window = ((Activity) context).getWindow();
                    } else if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        Intrinsics.checkNotNullExpressionValue(context, "baseContext");
                        continue;
                    }
                    dialogWindow = window;
                    break;
                }
            }
            composerImpl.endGroup(false);
            View view = (View) composerImpl.consume(AndroidCompositionLocals.LocalView);
            composerImpl.startReplaceableGroup(511388516);
            // The controller is rebuilt only when the view or the window changed; otherwise the
            // remembered instance is reused.
            boolean invalid = composerImpl.changed(view) | composerImpl.changed(dialogWindow);
            Object remembered = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (invalid || remembered == empty) {
                remembered = new SystemUiController(view, dialogWindow);
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.endGroup(false);
            SystemUiController controller = (SystemUiController) remembered;
            composerImpl.endGroup(false);
            // Dark icons are used when the configuration is not in night mode, for example on a
            // light system theme.
            Boolean darkIcons = !((((Configuration) composerImpl.consume(AndroidCompositionLocals.LocalConfiguration)).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
            composerImpl.startReplaceableGroup(703186486);
            boolean controllerChanged = composerImpl.changed(controller);
            Object rememberedCallback = composerImpl.rememberedValue();
            // The callback is remembered per controller and rebuilt only when the controller
            // changes.
            if (controllerChanged || rememberedCallback == empty) {
                rememberedCallback = new StatusBarIconsCallback(12, controller);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            Function1 onChange = (Function1) rememberedCallback;
            composerImpl.endGroup(false);
            // The effect is given the controller and darkIcons together with the callback.
            Effects.keyedEffect(controller, darkIcons, onChange, composerImpl);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart action re-runs this function with the same changed flags after a state
            // change.
            scope.block = new RestartAction(this, changed, 10);
        }
    }
}
