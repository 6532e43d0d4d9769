package com.privonix.guitarchord.custom

/** Typed search text as a query: the text without surrounding blanks. */
fun CharSequence.toText(): String = toString().trim()

object InputTextUtils {
    fun normalize(input: CharSequence): String = input.toText()
}
