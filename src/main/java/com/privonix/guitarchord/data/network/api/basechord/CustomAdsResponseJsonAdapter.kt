/*
 * Converts CustomAdsResponse to and from a JSON object whose keys are the snake_case names in
 * options. Reading passes each known key to a delegate adapter for its type, taken from the Moshi
 * instance, and keeps the results in nullable locals. The object is built only after endObject, so
 * every key must have appeared by then. A JSON null throws at the key where it occurs, missing
 * keys throw after the loop, and unknown keys are skipped. Writing emits all nine keys in a fixed
 * order.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomAdsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomAdsResponse>() {

    /**
     * selectName returns the position of a matched key in this list, and the when branches in
     * fromJson depend on that order: moving a name here without changing its branch number would
     * send its value to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "img_en", "img_mm", "description_en", "description_mm", "type", "skip_on_premium",
        "frequency_minutes", "actions"
    )

    /**
     * One Int delegate serves id, type and frequency_minutes; the primitive type is requested
     * because all three properties are non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgLinkEn")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "skipOnPremium")

    /**
     * The list delegate is requested for List<CustomAdsActionResponse>, so each array element is
     * read by whatever adapter Moshi resolves for CustomAdsActionResponse.
     */
    private val adsActionsListAdapter: JsonAdapter<List<CustomAdsActionResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, CustomAdsActionResponse::class.java), emptySet(), "adsActions")

    override fun fromJson(reader: JsonReader): CustomAdsResponse {
        // Locals start as null to mark keys not yet seen; a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var id: Int? = null
        var imgLinkEn: String? = null
        var imgLinkMm: String? = null
        var descriptionEn: String? = null
        var descriptionMm: String? = null
        var customAdsType: Int? = null
        var skipOnPremium: Boolean? = null
        var frequencyMinutes: Int? = null
        var adsActions: List<CustomAdsActionResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // A key that is present with a null value throws right here: for example
                    // "img_en": null fails with a message naming both imgLinkEn and img_en,
                    // instead of being treated as absent.
                    imgLinkEn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgLinkEn", "img_en", reader)
                }
                2 -> {
                    imgLinkMm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgLinkMm", "img_mm", reader)
                }
                3 -> {
                    descriptionEn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptionEn", "description_en", reader)
                }
                4 -> {
                    descriptionMm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptionMm", "description_mm", reader)
                }
                5 -> {
                    customAdsType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customAdsType", "type", reader)
                }
                6 -> {
                    skipOnPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipOnPremium", "skip_on_premium", reader)
                }
                7 -> {
                    frequencyMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequencyMinutes", "frequency_minutes", reader)
                }
                8 -> {
                    adsActions = adsActionsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsActions", "actions", reader)
                }
                -1 -> {
                    // An unknown key such as "extra": {...} is consumed whole, name first and then
                    // value, so the reader is positioned at the next key when hasNext is checked.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in this order and the first one missing throws; for input
        // lacking only "actions", every earlier field passes and missingProperty is thrown for
        // adsActions.
        return CustomAdsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imgLinkEn = imgLinkEn ?: throw Util.missingProperty("imgLinkEn", "img_en", reader),
            imgLinkMm = imgLinkMm ?: throw Util.missingProperty("imgLinkMm", "img_mm", reader),
            descriptionEn = descriptionEn ?: throw Util.missingProperty("descriptionEn", "description_en", reader),
            descriptionMm = descriptionMm ?: throw Util.missingProperty("descriptionMm", "description_mm", reader),
            customAdsType = customAdsType ?: throw Util.missingProperty("customAdsType", "type", reader),
            skipOnPremium = skipOnPremium ?: throw Util.missingProperty("skipOnPremium", "skip_on_premium", reader),
            frequencyMinutes = frequencyMinutes ?: throw Util.missingProperty("frequencyMinutes", "frequency_minutes", reader),
            adsActions = adsActions ?: throw Util.missingProperty("adsActions", "actions", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CustomAdsResponse?
    ) {
        // A null value is refused rather than written as JSON null; callers that need null output
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("img_en")
        stringAdapter.toJson(writer, value.imgLinkEn)
        writer.name("img_mm")
        stringAdapter.toJson(writer, value.imgLinkMm)
        writer.name("description_en")
        stringAdapter.toJson(writer, value.descriptionEn)
        writer.name("description_mm")
        stringAdapter.toJson(writer, value.descriptionMm)
        writer.name("type")
        intAdapter.toJson(writer, value.customAdsType)
        writer.name("skip_on_premium")
        booleanAdapter.toJson(writer, value.skipOnPremium)
        writer.name("frequency_minutes")
        intAdapter.toJson(writer, value.frequencyMinutes)
        writer.name("actions")
        adsActionsListAdapter.toJson(writer, value.adsActions)
        writer.endObject()
    }

    /**
     * Identifies this adapter by its target type when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomAdsResponse)"
    }

}
