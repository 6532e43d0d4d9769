/*
 * One playlist of the learning-video reply, with its own id, name and priority and its category's
 * id, name and priority, all of them required.
 */
package com.privonix.guitarchord.data.network.api.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPlaylistResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "priority") val priority: Int,
    @Json(name = "category_id") val categoryId: Int,
    @Json(name = "category_name") val categoryName: String,
    @Json(name = "category_priority") val categoryPriority: Int,
)
