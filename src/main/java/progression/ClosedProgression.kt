package progression

public interface ClosedProgression<T : Comparable<T>> : ProgressionBounds<T> {
    /**
     * There is no default, so each implementation decides what closed means.
     */
    public abstract fun isClosed() : Boolean

    /**
     * Checks if the range is empty.
     */

    public abstract fun isEmpty() : Boolean

}
