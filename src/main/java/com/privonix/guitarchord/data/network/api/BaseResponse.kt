/*
 * Open response base that declares no fields; subclasses such as DataResponse add the payload.
 */
package com.privonix.guitarchord.data.network.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseResponse
