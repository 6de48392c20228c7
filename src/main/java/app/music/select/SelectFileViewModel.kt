/*
 * Loads music, installed apps, videos and photo albums as LiveData and keeps selection counts and
 * bytes for four pages. Each loader flow is wrapped by a private Flow that maps loader records
 * into list models when it is collected. Each photo emission also rebuilds photoGroups and
 * groupIndexMap, which countItems and SelectAllAction read together with the flat photo list.
 * Pages are 0 photos, 1 videos, 2 apps and any other index music. addSelection and
 * refreshSelection update the per-page maps, then publish pageCount, totalCount and allSelected.
 */
package app.music.select

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.model.photo.PhotoSet
import app.screen.policy.BaseViewModel
import com.sylerio.fileloader.model.Music
import com.sylerio.fileloader.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import media.loader.AppInfoMapper
import media.loader.AudioProjection
import media.loader.LoadAllAppsSuspend
import media.loader.LoadMusicSuspend
import media.loader.PhotoProjection
import media.loader.VideoProjection
import media.loader.loadPhotoAlbums
import media.loader.loadVideoAlbums

class SelectFileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Collection starts once the LiveData has an active observer and runs on the IO dispatcher.
     */
    val musics = MusicFlow(flow { LoadMusicSuspend(application, AudioProjection()).loadMusic(this) }).asLiveData(Dispatchers.IO)
    val installedApps = AppFlow(flow { LoadAllAppsSuspend(application, AppInfoMapper()).loadAll(this) }).asLiveData(Dispatchers.IO)
    val videos = VideoFlow(channelFlow { loadVideoAlbums(application, VideoProjection()) }).asLiveData(Dispatchers.IO)
    val photoGroups: MutableList<PhotoGroupModel> = ArrayList()
    /**
     * Maps the flat-list position of each group's header row to that group's index in photoGroups.
     */
    val groupIndexMap = HashMap<Int, Int>()
    /**
     * Only the loading flow is moved to IO here. The mapping that rewrites photoGroups and
     * groupIndexMap runs on the LiveData's default main-thread context.
     */
    val photoItems: LiveData<List<PhotoModel>> =
        PhotoGroupFlow(channelFlow { loadPhotoAlbums(application, PhotoProjection()) }.flowOn(Dispatchers.IO), this)
            .asLiveData()

    val pageCount = MutableLiveData(0)
    val totalCount = MutableLiveData(0)
    val allSelected = MutableLiveData(false)

    /**
     * Per-page selected count and bytes. A page with no entry reads as 0 in the sums and checks.
     */
    val countPerPage = HashMap<Int, Int>()
    val bytesPerPage = HashMap<Int, Long>()
    private var currentPage = 0

    /**
     * Makes page the current one for markLoaded. With nothing loaded and nothing selected, 0
     * equals 0, so allSelected becomes true.
     */
    fun refreshSelection(page: Int) {
        currentPage = page
        pageCount.value = countPerPage[page]
        allSelected.value = (pageCount.value ?: 0) == countItems(page)
        totalCount.value = countPerPage.values.sum()
    }

    /**
     * A page's list has arrived; when it is the page on screen, its count and all-selected state
     * are worked out again against the loaded items.
     */
    fun markLoaded(page: Int) {
        if (page == currentPage) refreshSelection(page)
    }

    /**
     * The photo page counts only photos, not header rows. A list that has not loaded yet counts as
     * 0.
     */
    fun countItems(page: Int) = when (page) {
        0 -> photoGroups.sumOf { it.photos.size }
        1 -> videos.value?.size ?: 0
        2 -> installedApps.value?.size ?: 0
        else -> musics.value?.size ?: 0
    }

    /**
     * Adds the given amounts to the page's running totals. Unlike refreshSelection, it leaves
     * currentPage unchanged. Example: page 1 holds 2 of 5 videos; adding 1 gives pageCount 3 and
     * allSelected false.
     */
    fun addSelection(page: Int, items: Int, size: Long) {
        countPerPage[page] = (countPerPage[page] ?: 0) + items
        bytesPerPage[page] = (bytesPerPage[page] ?: 0L) + size
        pageCount.value = countPerPage[page]
        totalCount.value = countPerPage.values.sum()
        allSelected.value = (pageCount.value ?: 0) == countItems(page)
    }

    /**
     * Maps each list the source emits into MusicModel items on the way to the collector. AppFlow
     * and VideoFlow work the same way.
     */
    private class MusicFlow(private val source: Flow<List<Music>>) : Flow<List<MusicModel>> {
        override suspend fun collect(collector: FlowCollector<List<MusicModel>>) {
            source.collect(MusicMapper(collector))
        }
        private class MusicMapper(private val downstream: FlowCollector<List<MusicModel>>) : FlowCollector<List<Music>> {
            override suspend fun emit(value: List<Music>) = downstream.emit(value.map { MusicModel(it.id, it.displayName, it.size) })
        }
    }

    private class AppFlow(private val source: Flow<List<com.sylerio.fileloader.model.Application>>) : Flow<List<AppModel>> {
        override suspend fun collect(collector: FlowCollector<List<AppModel>>) {
            source.collect(AppMapper(collector))
        }
        private class AppMapper(private val downstream: FlowCollector<List<AppModel>>) : FlowCollector<List<com.sylerio.fileloader.model.Application>> {
            /**
             * Mapped apps always start unselected.
             */
            override suspend fun emit(value: List<com.sylerio.fileloader.model.Application>) =
                downstream.emit(value.map { AppModel(it.id, it.name, it.size, false) })
        }
    }

    private class VideoFlow(private val source: Flow<List<Video>>) : Flow<List<VideoModel>> {
        override suspend fun collect(collector: FlowCollector<List<VideoModel>>) {
            source.collect(VideoMapper(collector))
        }
        private class VideoMapper(private val downstream: FlowCollector<List<VideoModel>>) : FlowCollector<List<Video>> {
            override suspend fun emit(value: List<Video>) = downstream.emit(value.map {
                // Milliseconds become minutes and seconds. For example, 125000 ms gives "02:05".
                // Minutes are not capped, so 3725000 ms gives "62:05".
                VideoModel(
                    it.id,
                    "%02d:%02d".format(
                        it.durationMs / 60_000,
                        (it.durationMs / 1000) % 60
                    ),
                    it.size
                )
            })
        }
    }
    private class PhotoGroupFlow(private val source: Flow<List<PhotoSet>>, private val viewModel: SelectFileViewModel) : Flow<List<PhotoModel>> {
        override suspend fun collect(collector: FlowCollector<List<PhotoModel>>) {
            source.collect(PhotoGroupMapper(collector, viewModel))
        }
        private class PhotoGroupMapper(private val downstream: FlowCollector<List<PhotoModel>>, private val viewModel: SelectFileViewModel) : FlowCollector<List<PhotoSet>> {
            override suspend fun emit(value: List<PhotoSet>) {
                // A new emission replaces the groups and header positions held from an earlier one.
                viewModel.photoGroups.clear()
                viewModel.groupIndexMap.clear()
                // index is the flat position of each group's header row
                var index = 0
                // Example: groups of 2 and 3 photos put headers at positions 0 and 3, mapped to
                // groups 0 and 1, in a flat list of 7 rows.
                val flat = value.flatMapIndexed { i, set ->
                    viewModel.groupIndexMap[index] = i
                    val items = ArrayList<PhotoModel>(set.photos.size + 1)
                    // A header row uses -1 for id and size and carries the group's taken time as
                    // its title.
                    items.add(PhotoModel(-1L, -1L, isTitle = true, title = set.takenTime))
                    val photos = set.photos.mapTo(ArrayList()) { p -> PhotoModel(p.id, p.size, isTitle = false) }
                    // The group holds the same PhotoModel objects as the flat list. A selection
                    // set through either one is seen by both.
                    viewModel.photoGroups.add(PhotoGroupModel(time = set.takenTime, photos = photos))
                    items.addAll(photos)
                    index += items.size
                    items
                }
                downstream.emit(flat)
            }
        }
    }
}
