package extensions

import java.time.LocalDateTime

// Realm keeps visit times as ISO-8601 text.
fun LocalDateTime.toRealmString(): String = toString()

fun String.toRealmLocalDateTime(): LocalDateTime = LocalDateTime.parse(this)
