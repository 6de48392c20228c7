/*
 * Lists four storage folders, each pairing an icon, a title string and a path under Download, in a
 * RecyclerView. A back button finishes through BackClickListener.
 */
package com.sylerio.copy_data.ui.activity.storage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screen.policy.BaseActivity
import app.storage.StorageAdapter
import app.storage.StorageModel
import com.sylerio.copy_data.R

class StorageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storage)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // The list is fixed here, so its order (apps, video, picture, music) is the order shown,
        // and each path is relative, not absolute.
        recycler.adapter = StorageAdapter(
            listOf(
                StorageModel(
                    R.drawable.ic_storage_application,
                    R.string.storage_application,
                    "Download/Northwind/Apps"
                ),
                StorageModel(
                    R.drawable.ic_video,
                    R.string.select_video,
                    "Download/Northwind/Video"
                ),
                StorageModel(
                    R.drawable.ic_photo,
                    R.string.select_photo,
                    "Download/Northwind/Picture"
                ),
                StorageModel(
                    R.drawable.ic_music,
                    R.string.select_music,
                    "Download/Northwind/Music"
                )
            )
        )
        // BackClickListener gets this activity so it can act on it when the back view is tapped.
        findViewById<View>(R.id.iv_back)
            .setOnClickListener(BackClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
