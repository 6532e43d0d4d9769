package arguments

/** The song id a screen was opened for. */
data class SongIdArg(val songId: Long)
