/*
 * Holds a session's time range, entry list, owner and label in final fields, with a mutable
 * Builder whose fields start with defaults. The constructor stores the given list as it is, so
 * later changes to that list show through entries.
 */
package session.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionInfo {

    /**
     * Constant 0, assigned in the static block.
     */
    public static final int NONE;
    public final TimeRange range;
    public final List<SessionEntry> entries;
    public final SessionOwner owner;
    public final String label;

    static {
        NONE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public SessionInfo(TimeRange range, List<SessionEntry> entries, SessionOwner owner, String label) {
        this.range = range;
        this.entries = entries;
        this.owner = owner;
        this.label = label;
    }

    /**
     * Mutable staging object: its fields are public and non-final except the entry list, which can
     * be filled but not replaced.
     */
    public static final class Builder {
        public TimeRange range;
        public final ArrayList<SessionEntry> entries;
        public SessionOwner owner;
        public String label;

        /**
         * Starts with no range or owner, an empty mutable entry list and an empty label.
         */
        public Builder() {
            this.range = null;
            this.entries = new ArrayList<>();
            this.owner = null;
            this.label = "";
        }
    }

}
