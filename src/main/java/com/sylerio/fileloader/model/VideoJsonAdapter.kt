/*
 * Converts Video to and from a JSON object with the keys id, size, displayName and mine, written
 * in that order. Reading matches key names by index against a prebuilt options table and reuses
 * one Long adapter and one String adapter from the Moshi instance. The Video is built only after
 * the whole object has been read.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Video]; [Video.durationMs] is not written or read.
 */
class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on it, so reordering the list changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "displayName", "mine")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    override fun fromJson(reader: JsonReader): Video {
        // Keys that are absent keep these defaults: 0 for the numbers and, when the Video is
        // built, an empty string for the texts.
        var id = 0L
        var size = 0L
        var displayName: String? = null
        var mine: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws, but a missing key does not. For example, {"id":5}
                // yields id 5, size 0, and empty displayName and mine.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> size = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                2 -> displayName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                3 -> mine = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mine", "mine", reader)
                -1 -> {
                    // An unknown key, such as "duration", is skipped together with its value, so
                    // the loop goes on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Video(id = id, size = size, displayName = displayName ?: "", mine = mine ?: "")
    }

    override fun toJson(writer: JsonWriter, value: Video?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("size")
        this.longAdapter.toJson(writer, value.size)
        writer.name("displayName")
        this.stringAdapter.toJson(writer, value.displayName)
        writer.name("mine")
        this.stringAdapter.toJson(writer, value.mine)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Video)"
}
