package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the renamed holder of a replaceable list: field C is the current list. */
public final class j_2 {
    public List<Object> C = new ArrayList<>();
}
