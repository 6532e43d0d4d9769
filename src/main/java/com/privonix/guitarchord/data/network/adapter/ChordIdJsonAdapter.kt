/*
 * Lets Moshi read a Long from a JSON string and write it back as a string; non-numeric text makes
 * toLong throw.
 */
package com.privonix.guitarchord.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChordIdJsonAdapter {

    @FromJson
    fun fromJson(value: String): Long {
        return value.toLong()
    }

    @ToJson
    fun toJson(value: Long): String {
        return value.toString()
    }
}
