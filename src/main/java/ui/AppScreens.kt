/*
 * Compose UI: a Material 3 wrapper that picks the default dark or light colour scheme, and a
 * navigation host that maps each destination route to a full-screen surface showing a title. The
 * start route passed to AppNavHost decides the first screen, which MainScreenTest checks by title.
 */
package ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import destinations.LoadedDestination
import destinations.PrimaryDestination
import destinations.SecondaryDestination
import ru.mt.mobilecabinet.R

@Composable
fun AppMaterialTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // The darkTheme flag is decided by the caller; only the default schemes are used here.
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
}

/** One screen per route, starting at startRoute. */
@Composable
fun AppNavHost(navController: NavHostController, startRoute: String) {
    // startRoute has to match one of the three routes registered below.
    NavHost(navController, startDestination = startRoute) {
        composable(LoadedDestination.INSTANCE.route) { Screen(R.string.screen_loaded) }
        composable(PrimaryDestination.INSTANCE.route) { Screen(R.string.screen_primary) }
        composable(SecondaryDestination.INSTANCE.route) { Screen(R.string.screen_secondary) }
    }
}

@Composable
private fun Screen(title: Int) {
    // Surface fills the screen with the theme's surface colour, which MainScreenTest samples at
    // the centre to tell dark from light.
    Surface(Modifier.fillMaxSize()) {
        Text(stringResource(title))
    }
}
