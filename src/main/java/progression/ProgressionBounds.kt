package progression

/**
 * The start and inclusive end of a range.
 */
public interface ProgressionBounds<T : Comparable<T>> {
    /**
     * The start of this range.
     */
    public val start : T

    /**
     * The inclusive end of this range.
     */
    public fun getEndInclusive(): T
}
