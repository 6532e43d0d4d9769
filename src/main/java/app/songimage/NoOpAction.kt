package app.songimage

// Action that does nothing.
internal object NoOpAction : () -> Unit {
    /**
     * Returns Unit immediately, with no side effects, however often it is invoked.
     */
    override fun invoke() = Unit
}
