package activitycompose;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import lambdas.ComposableLambdaImpl;

/** Stand-in for activity-compose's setContent under the name the code calls; hands on to it. */
public final class ActivityCompose {
    public static void setContent(ComponentActivity activity, ComposableLambdaImpl content) {
        ComponentActivityKt.setContent(activity, null, content.lambda);
    }
}
