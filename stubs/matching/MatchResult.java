package matching;

import java.util.regex.Matcher;

import lists.GroupList;

/** Stand-in for Kotlin's regex MatchResult: the matcher and its group list once made. */
public final class MatchResult {
    public final Matcher matcher;
    public GroupList groups;

    public MatchResult(Matcher matcher, String input) {
        this.matcher = matcher;
    }
}
