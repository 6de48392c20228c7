/*
 * Reads and writes Music as a flat JSON object with the keys id, size, displayName, title and
 * mine. fromJson matches each key against options by index and decodes it with the shared long or
 * string adapter. It assembles a Music after endObject. toJson writes all five keys in the same
 * order. Keys absent from the input keep zero or empty values, while an explicit null throws.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Music]
 */
class MusicJsonAdapter(moshi: Moshi): JsonAdapter<Music>() {

    /**
     * A key's position in this list is the index selectName returns, so reordering it means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "displayName", "title", "mine")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "displayName")

    override fun fromJson(reader: JsonReader): Music {
        // id: Long
        var id = 0L

        // size: Long
        var size = 0L

        // displayName: String
        var displayName: String? = null

        // title: String
        var title: String? = null

        // mine: String
        var mine: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws rather than defaulting: {"id": null} fails, while
                // leaving id out yields 0.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> size = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                2 -> displayName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                3 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> mine = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mine", "mine", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing string keys become empty strings, so {"id": 7} gives Music(7, 0, "", "", "").
        return Music(id, size, displayName ?: "", title ?: "", mine ?: "")
    }

    override fun toJson(writer: JsonWriter, value: Music?) {
        // Null input is rejected; callers that need null support wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("size")
        this.longAdapter.toJson(writer, value.size)
        writer.name("displayName")
        this.stringAdapter.toJson(writer, value.displayName)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("mine")
        this.stringAdapter.toJson(writer, value.mine)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Music)"
}
