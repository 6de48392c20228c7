/*
 * Turns JSON strings into Photo, Video, Music or Application models with one shared Moshi
 * instance. Each type's adapter is built only on first use through lazy.
 */
package media.json

import com.sylerio.fileloader.model.Application
import com.sylerio.fileloader.model.Music
import com.sylerio.fileloader.model.Photo
import com.sylerio.fileloader.model.Video
import com.squareup.moshi.Moshi

class MediaJsonParser {
    val moshi = Moshi.Builder().build()
    val photoAdapter = lazy {
        moshi.adapter(Photo::class.java)
    }
    val videoAdapter = lazy {
        moshi.adapter(Video::class.java)
    }
    val musicAdapter = lazy {
        moshi.adapter(Music::class.java)
    }
    val appAdapter = lazy {
        moshi.adapter(Application::class.java)
    }

    /**
     * The !! throws a NullPointerException when the JSON is the literal null; malformed JSON makes
     * fromJson throw instead.
     */
    fun parsePhoto(json: String) = photoAdapter.value.fromJson(json)!!

    fun parseVideo(json: String) = videoAdapter.value.fromJson(json)!!

    fun parseMusic(json: String) = musicAdapter.value.fromJson(json)!!

    fun parseApplication(json: String) = appAdapter.value.fromJson(json)!!
}
