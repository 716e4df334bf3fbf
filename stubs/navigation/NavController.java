package navigation;

import androidx.navigation.NavHostController;

/** Stand-in for navigation's NavHostController as the code holds it. */
public final class NavController {
    public final NavHostController controller;

    public NavController(NavHostController controller) {
        this.controller = controller;
    }
}
