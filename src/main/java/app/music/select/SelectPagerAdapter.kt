/*
 * Supplies four tab pages in the order photos, videos, apps, then music. Any position of 3 or
 * above falls through to MusicFragment.
 */
package app.music.select

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class SelectPagerAdapter(fragmentActivity: FragmentActivity): FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PhotoFragment()
        1 -> VideoFragment()
        2 -> AppFragment()
        else -> MusicFragment()
    }
}
