/*
 * Groups external images into per-day PhotoSets, newest first, and sends the whole list once
 * through the producer channel. The query sorts by datetaken descending, using a sort-order string
 * below Android O and a query-argument bundle from O onward. Rows are walked in order: consecutive
 * rows on the same calendar day share a set, and a new set starts when the day changes. Each set
 * is labelled with its first row's date formatted as yyyy/MM/dd.
 */
package media.loader

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import app.model.photo.PhotoSet
import kotlinx.coroutines.channels.ProducerScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

suspend fun ProducerScope<MutableList<PhotoSet>>.loadPhotoAlbums(context: Context, projection:PhotoProjection) {
    val photoSets = mutableListOf<PhotoSet>()
    // takenDate and takenDay are reused for every row; takenDate holds the current row's time and
    // takenDay is scratch space for isSameDay.
    val takenDate = Date()
    val takenDay = Calendar.getInstance()
    val format = SimpleDateFormat("yyyy/MM/dd")
    var photoSet: PhotoSet
    val cursor: Cursor? = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection.sortColumns, null, null,
                "datetaken DESC"
            )
        }
        else -> {
            val queryArgs = Bundle().apply {
                putStringArray(
                    // Sort by this column name.
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    // Passed in as an array of Strings.
                    arrayOf("datetaken")
                )
                putInt(
                    // Use descending sort order.
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
            }
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection.sortColumns,
                queryArgs,
                null
            )
        }
    }

    cursor?.use {
        photoSet = PhotoSet()
        if(it.moveToFirst()){
            // date holds the time of the current set's first row; null means no row has been
            // grouped yet.
            var date: Date? = null
            do{
                // Index 2 of sortColumns is datetaken, in milliseconds; buildPhoto reads indexes 0
                // and 1 from the same row.
                val p_taken_time = it.getLong(it.getColumnIndex(projection.sortColumns[2]))
                takenDate.time = p_taken_time
                when {
                    date == null-> {
                        date = Date(p_taken_time)
                        photoSet.takenTime = format.format(date)
                        photoSet.photos.add(projection.buildPhoto(it))
                    }
                    // Only adjacent rows are merged, so grouping depends on the descending sort:
                    // rows on days D, D, D-1 give one set of two photos and one set of one.
                    isSameDay(takenDay, takenDate, date) -> {
                        photoSet.photos.add(projection.buildPhoto(it))
                    }
                    else-> {
                        // The finished set is stored before a new set is started for the row that
                        // changed the day.
                        date.time = p_taken_time
                        photoSets.add(photoSet)
                        photoSet = PhotoSet().apply {
                            this.takenTime = format.format(date)
                            photos.add(projection.buildPhoto(it))
                        }
                    }
                }
            }while (it.moveToNext())
        }
        // The last open set is never added inside the loop, so it is added here; an empty cursor
        // leaves it empty, and it is skipped.
        if(photoSet.photos.isNotEmpty()) photoSets.add(photoSet)
    }
    // Sent once after the cursor closes; a null cursor sends an empty list.
    send(photoSets)
}

// Compares year and day of year of both dates, using the given calendar as scratch.
private fun isSameDay(calendar: Calendar, first: Date, second: Date): Boolean {
    // Both dates are read in the calendar's default time zone, so day boundaries are local ones.
    calendar.time = first
    val firstYear = calendar.get(Calendar.YEAR)
    val firstDay = calendar.get(Calendar.DAY_OF_YEAR)
    calendar.time = second
    val secondYear = calendar.get(Calendar.YEAR)
    val secondDay = calendar.get(Calendar.DAY_OF_YEAR)
    return firstYear == secondYear && firstDay == secondDay
}
