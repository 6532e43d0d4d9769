package textutil

object TextReplacer {
    /** Every occurrence of [target] in [text] replaced by [replacement]. */
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String = text.replace(target, replacement)
}
