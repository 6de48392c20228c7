/*
 * Photo record with id, size, filename and mineType, defaulting to zero or empty.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photo(
    val id: Long = 0L,
    val size: Long = 0L,
    val displayName: String = "",
    val mineType: String = ""
)
