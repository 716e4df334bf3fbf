package lists;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the holder of a replaceable list: list is the current one. */
public final class ListHolder {
    public List<Object> list = new ArrayList<>();
}
