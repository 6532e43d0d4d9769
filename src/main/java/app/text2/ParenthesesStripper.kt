package app.text2

internal class ParenthesesStripper : ChordParser {

    // Touch the release key so it is initialized before the stripper is used
    init { ReleaseConfig.releaseKey }

    /**
     * Lazy match drops each span up to its first closing paren: "a (b) c" gives "a  c".
     */
    private val pattern = Regex("\\(.*?\\)")

    override fun strip(input: String) = pattern.replace(input, "")
}
