package account.ui

// Action that does nothing.
object NoOpAction : () -> Unit {
    /**
     * Used as the cancel choice, so dismissing the logout prompt has no effect.
     */
    override fun invoke() {
    }
}
