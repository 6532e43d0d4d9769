/*
 * Pair of long start and end values held in final fields; nothing checks that start is not after
 * end.
 */
package session.model;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
