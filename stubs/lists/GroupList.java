package lists;

import java.util.AbstractList;

import matching.MatchResult;

/** Stand-in for a read-only List view over a ListHolder's list or over a regex match's groups. */
public final class GroupList extends AbstractList<Object> {
    public final Object source;

    public GroupList(Object source) {
        this.source = source;
    }

    public int getSize() {
        return source instanceof ListHolder ? ((ListHolder) source).list.size() : ((MatchResult) source).matcher.groupCount() + 1;
    }

    @Override
    public int size() {
        return getSize();
    }

    @Override
    public Object get(int index) {
        return source instanceof ListHolder ? ((ListHolder) source).list.get(index) : ((MatchResult) source).matcher.group(index);
    }
}
