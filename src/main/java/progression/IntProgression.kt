package progression

public class IntProgression(first: Int, endInclusive: Int) : SteppedIntProgression(first, endInclusive, 1), ProgressionBounds<Int> {
    override val start : Int get() = first

    override fun getEndInclusive() : Int = last

    /** Checks whether [value] lies between the start and the inclusive end. */
    public fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Checks if this progression is empty.
     *
     * Progression that contains a single element is not considered empty.
     */
    override public fun isEmpty(): Boolean = first > last

    /**
     * All empty progressions are equal whatever their bounds, so 5..1 equals EMPTY (1..0).
     */
    override public fun equals(other: Any?): Boolean =
        other is IntProgression && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Empty progressions share the hash -1 to stay consistent with equals. For example, 2..3
     * hashes to 31*2+3 = 65.
     */
    override public fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override public fun toString(): String = "$first..$last"

    public companion object {
        /** An empty progression of values of type `Int`. */
        public val EMPTY: IntProgression = IntProgression(1, 0)
    }
}
