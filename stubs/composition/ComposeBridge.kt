/** Stand-in glue: the real Compose and navigation calls that the Java adapters in stubs/ hand on to. */
package composition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()

@Composable
fun rememberController(): NavHostController = rememberNavController()

/** Runs effect on first composition and again whenever a key changes. */
@Composable
fun keyedEffect(key1: Any?, key2: Any?, effect: () -> Unit) {
    DisposableEffect(key1, key2) {
        effect()
        onDispose { }
    }
}
