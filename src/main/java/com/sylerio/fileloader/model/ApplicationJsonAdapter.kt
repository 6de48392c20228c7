/*
 * Converts Application to and from a JSON object with the keys id, name and size, leaving url out.
 * fromJson walks the object's keys by their index in options. It reads each value with the shared
 * string or long adapter and builds the result once the object ends. toJson writes the three keys
 * in a fixed order. An explicit JSON null for any key throws, while a missing key falls back to
 * the default.
 */
package com.sylerio.fileloader.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Application]; [Application.url] is not written or read.
 */
class ApplicationJsonAdapter(moshi: Moshi) : JsonAdapter<Application>() {

    /**
     * The index order here is what the when branches in fromJson match on: 0 is id, 1 is name, 2
     * is size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "size")

    override fun fromJson(reader: JsonReader): Application {

        // id: String
        var id: String? = null

        // name: String
        var name: String? = null

        // size: Long
        var size: Long = 0L

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> size = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                -1 -> {
                    // Unknown keys, such as a url key, have both name and value skipped so the
                    // reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Application(
            id = id ?: "",
            name = name ?: "",
            size = size
        )
    }

    override fun toJson(writer: JsonWriter, value: Application?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("size")
        this.longAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Application)"

}
