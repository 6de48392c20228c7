/*
 * Application entry with id, name and size; url is marked transient, so Moshi leaves it out of
 * JSON.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Application(
    var id: String = "",
    var name: String = "",
    var size: Long = 0L,
    // exclude from conversion
    @Transient
    var url: String = ""
)
