package modules;

import lists.GroupList;
import lists.ListHolder;

/** Stand-in for the library's registry of module loaders (none registered before the app's). */
public final class ModuleHolder {
    public static final GroupList loaders = new GroupList(new ListHolder());
}
