package storage

/** Stores the chord sheet screen asks Koin for; it reads none of their members yet. */
interface Preferences
interface LyricsCache
