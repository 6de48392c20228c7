/*
 * Loads the recommended apps once and downloads a chosen APK through the system DownloadManager,
 * reporting progress for each list row. downloadApp reuses a file already in the app's external
 * Downloads folder. Otherwise it enqueues a download and polls it every second on the IO
 * dispatcher, writes a percentage into the list item and posts that item's index on
 * downloadProgress. On success it sets selectedApp and posts the file path on apkPath; on failure
 * it deletes the partial file.
 */
package app.recommend.apk

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.ads.init.AdsBootstrap
import app.model.RecommendApkItem
import app.screen.policy.BaseViewModel
import app.ui.common.ConsumableEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class RecommendApkViewModel(application: Application): BaseViewModel(application) {
    private val downloadManager by lazy {
        getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
    var selectedApp: RecommendApkItem? = null
    /**
     * Stays -1 until the first download is enqueued, then holds the id of the latest one.
     */
    var downloadId = -1L
    val apkPath = MutableLiveData<ConsumableEvent<String>>()
    /**
     * The list is emitted once, off the main thread, and only after the LiveData gains an
     * observer. downloadApp reads this value, so it must be set before a download starts.
     */
    val apkList: LiveData<List<RecommendApkItem>> = liveData(Dispatchers.IO) { emit(AdsBootstrap.params.recommendApps) }
    val downloadProgress = MutableLiveData<ConsumableEvent<Int>>()

    fun downloadApp(app: RecommendApkItem) {
        viewModelScope.launch {
            val request = DownloadManager.Request(Uri.parse(app.url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            val outFile = File(
                getApplication<Application>().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                app.appDisplayName + ".apk"
            )
            // If an APK with the same display name is already saved, it is handed over without
            // downloading again.
            if (outFile.exists()) {
                selectedApp = app
                apkPath.postValue(ConsumableEvent(outFile.absolutePath))
                return@launch
            }
            request.setDestinationUri(Uri.fromFile(outFile))
            downloadId = downloadManager.enqueue(request)
            val query = DownloadManager.Query().setFilterById(downloadId)
            // The app's position in the list; progress events carry this index rather than the
            // item itself.
            val index = apkList.value!!.indexOf(app)
            var downloaded = false
            withContext(Dispatchers.IO) {
                // Poll the download once a second until it succeeds or fails
                while (true) {
                    val cursor = downloadManager.query(query)
                    // No row is left once the download is cancelled or removed; that ends it as failed.
                    if (!cursor.moveToFirst()) {
                        cursor.close()
                        break
                    }
                    val downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    cursor.close()
                    // The total is -1 (or 0) until the size is known, so no percentage before that.
                    if (totalBytes > 0) apkList.value?.get(index)?.progress = (downloadedBytes * 100 / totalBytes).toInt()
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloaded = status == DownloadManager.STATUS_SUCCESSFUL
                        break
                    }
                    // The item is changed in place, so posting its index lets the screen redraw
                    // that row. For example, 3,000,000 of 12,000,000 bytes shows 25.
                    downloadProgress.postValue(ConsumableEvent(index))
                    delay(1000)
                }
            }
            if (downloaded) {
                apkList.value?.get(index)?.progress = 100
                downloadProgress.postValue(ConsumableEvent(index))
                selectedApp = app
                apkPath.postValue(ConsumableEvent(outFile.absolutePath))
                return@launch
            }
            // A failed or vanished download leaves no file behind, and the row is refreshed once
            // more.
            outFile.delete()
            downloadProgress.postValue(ConsumableEvent(index))
        }
    }

}
