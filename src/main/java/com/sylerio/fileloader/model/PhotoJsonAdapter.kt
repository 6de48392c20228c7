/*
 * Converts Photo to and from a JSON object keyed id, size, displayName and mineType. fromJson
 * loops over the object's keys and maps each to an index through options. It decodes the value
 * with the long or string adapter held as a field, then builds the Photo after the object closes.
 * toJson emits the same four keys in the same order.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Photo]
 */
class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {

    /**
     * selectName returns the position in this list, 0 to 3, and the when branches below rely on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "displayName", "mineType")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    override fun fromJson(reader: JsonReader): Photo {

        // Longs start at 0 and strings at null so that absent keys can later fall back to
        // defaults.
        var id: Long = 0L
        var size: Long = 0L
        var displayName: String? = null
        var mineType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> size = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                2 -> displayName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayName",
                    "displayName",
                    reader
                )
                3 -> mineType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mineType",
                    "mineType",
                    reader
                )
                -1 -> {
                    // Unmatched keys return -1 and are skipped whole, nested values included, so
                    // unknown fields don't fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input of {} gives Photo(0, 0, "", "").
        return Photo(id, size, displayName ?: "", mineType ?: "")
    }

    override fun toJson(writer: JsonWriter, value: Photo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("size")
        this.longAdapter.toJson(writer, value.size)
        writer.name("displayName")
        this.stringAdapter.toJson(writer, value.displayName)
        writer.name("mineType")
        this.stringAdapter.toJson(writer, value.mineType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Photo)"

}
