/*
 * Turns a string into a stripped string; StorageModules binds it to ParenthesesStripper.
 */
package app.text2

interface ChordParser {
    fun strip(input: String): String
}
