/*
 * Music track with id, size, filename, title and mine string, all defaulting to zero or empty.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Music(
    val id: Long = 0L,
    val size: Long = 0L,
    // music's filename
    val displayName: String = "",
    // music-title
    val title: String = "",
    // music's mine type
    val mine: String = ""
)
