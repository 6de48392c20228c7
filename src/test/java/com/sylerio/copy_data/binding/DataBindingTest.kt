/*
 * Checks the data binding wiring with Robolectric: a settings layout bound to SettingViewModel
 * follows a LiveData change, and a WifiAdapter row shows its WifiItem and passes its click to the
 * adapter's lambda. Each test drives the main looper for a short time so pending bindings and list
 * updates are applied before the views are read.
 */
package com.sylerio.copy_data.binding

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.WifiItem
import app.ui.binding.SettingsBaseBinding
import app.ui.binding.WifiItemBaseBinding
import app.ui.setting.SettingViewModel
import com.sylerio.copy_data.R
import copy.ui.adapter.WifiAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    @Test
    fun activityLayoutShowsTheLiveDataChange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Binds the settings layout directly, without going through its own activity.
        val binding = DataBindingUtil.setContentView<SettingsBaseBinding>(activity, R.layout.activity_setting)
        val viewModel = SettingViewModel(RuntimeEnvironment.getApplication())
        binding.setViewModel(viewModel)
        // Without a lifecycle owner the binding does not observe the LiveData, and the switch
        // would never follow the change.
        binding.lifecycleOwner = activity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The recommend setting is expected to default to on.
        assertTrue(binding.switchRecommend.isChecked)

        // The same binding must pick up the new value once the looper runs the rebind.
        viewModel.recommend.value = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(binding.switchRecommend.isChecked)
    }

    @Test
    fun adapterRowShowsItsItemAndHandsOnTheClick() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<WifiItem>()
        // The lambda records each item the row hands back on click.
        val adapter = WifiAdapter { picked += it }
        val item = WifiItem("CopyData-1234", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]")
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        activity.setContentView(recycler)
        adapter.submitList(listOf(item))
        // Lets the submitted list reach the adapter and the recycler lay out its single row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val binding = DataBindingUtil.getBinding<WifiItemBaseBinding>(recycler.getChildAt(0))!!
        assertEquals("CopyData-1234", binding.textWifiName.text.toString())

        binding.btnWifi.performClick()
        assertEquals(listOf(item), picked)
    }
}
