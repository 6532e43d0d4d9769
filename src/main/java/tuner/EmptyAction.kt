package tuner

/**
 * A no-op for places that need an action where nothing should happen.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
