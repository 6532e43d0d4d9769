package app.network.api

/**
 * The time service on its own Retrofit; nothing calls it.
 */
interface LocalDatabase
