package app.binding

import java.text.Normalizer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private val dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun LocalDateTime.formatDateTime(): String = format(dateTimeFormat)

fun String.parseDateTime(): LocalDateTime = LocalDateTime.parse(this, dateTimeFormat)

/**
 * Composes the text to Unicode NFC, so equal lyrics compare and search alike whichever form they
 * came in.
 */
fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFC)
