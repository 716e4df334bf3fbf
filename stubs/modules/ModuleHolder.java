package modules;

import androidx.fragment.app.j_2;
import lists.GroupList;

/** Stand-in for the library's registry of module loaders (none registered before the app's). */
public final class ModuleHolder {
    public static final GroupList loaders = new GroupList(new j_2());
}
