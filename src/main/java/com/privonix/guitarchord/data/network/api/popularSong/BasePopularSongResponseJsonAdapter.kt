/*
 * Converts BasePopularSongResponse to and from a JSON object with the keys "daily", "weekly" and
 * "monthly", passing each value to a nested adapter fetched from Moshi at construction. Reading
 * fills three nullable locals in whatever order the keys arrive and skips unknown keys. It builds
 * the object only after the closing brace, once all three values are present. Writing emits the
 * keys in a fixed order and rejects a null value.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BasePopularSongResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BasePopularSongResponse>() {
    /**
     * Each key's position must match its branch in fromJson: 0 is daily, 1 is weekly and 2 is
     * monthly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("daily", "weekly", "monthly")

    private val dailyAdapter: JsonAdapter<DailyPopularSongResponse> =
        moshi.adapter(DailyPopularSongResponse::class.java, emptySet(), "daily")
    /**
     * The last argument adds context to lookup error messages, so it uses the Kotlin name lastWeek
     * rather than the JSON key.
     */
    private val weeklyAdapter: JsonAdapter<WeeklyPopularSongResponse> =
        moshi.adapter(WeeklyPopularSongResponse::class.java, emptySet(), "lastWeek")
    private val monthlyAdapter: JsonAdapter<MonthlyPopularSongResponse> =
        moshi.adapter(MonthlyPopularSongResponse::class.java, emptySet(), "lastMonth")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BasePopularSongResponse {
        var daily: DailyPopularSongResponse? = null
        var lastWeek: WeeklyPopularSongResponse? = null
        var lastMonth: MonthlyPopularSongResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while a JSON null for any key throws at
            // once, naming both the property and the key.
            when (reader.selectName(options)) {
                0 -> daily = dailyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("daily", "daily", reader)
                1 -> lastWeek = weeklyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastWeek", "weekly", reader)
                2 -> lastMonth = monthlyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastMonth", "monthly", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, in the order daily, weekly, monthly, so
        // the first absent one is the one reported.
        if (daily == null) {
            throw Util.missingProperty("daily", "daily", reader)
        }
        if (lastWeek == null) {
            throw Util.missingProperty("lastWeek", "weekly", reader)
        }
        if (lastMonth == null) {
            throw Util.missingProperty("lastMonth", "monthly", reader)
        }

        return BasePopularSongResponse(
            daily,
            lastWeek,
            lastMonth
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BasePopularSongResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daily")
        dailyAdapter.toJson(writer, value_.daily)
        writer.name("weekly")
        weeklyAdapter.toJson(writer, value_.lastWeek)
        writer.name("monthly")
        monthlyAdapter.toJson(writer, value_.lastMonth)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length: 21 for the prefix, 23 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BasePopularSongResponse").append(')')
    }
}
