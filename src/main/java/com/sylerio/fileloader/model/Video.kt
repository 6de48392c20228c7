/*
 * Video record whose durationMs is transient, so Moshi's JSON conversion leaves it out.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    val id: Long = 0L,
    val size: Long = 0L,
    @Transient
    val durationMs: Long = 0L,
    val displayName: String = "",
    val mine: String = ""
)
