/*
 * Describes one storage row: icon and title resource IDs plus displayed path.
 */
package app.storage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class StorageModel(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val path: String
)
