package utils

/**
 * Splits a chord name into its root (a letter A to G with an optional # or b) and the rest, e.g.
 * "C#m7" to ["C#", "m7"]; a plain root is the chord library's "major" ("G" to ["G", "major"]); a
 * name without a root gives an empty list.
 */
fun String.splitChordName(): List<String> {
    val root = Regex("^[A-G][#b]?").find(this)?.value ?: return emptyList()
    return listOf(root, substring(root.length).ifEmpty { "major" })
}
