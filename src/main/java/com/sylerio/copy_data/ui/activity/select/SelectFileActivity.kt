/*
 * Lets the user pick photos, videos, apps and music on four tabbed pages, then copies the picks
 * into SelectConstants and opens HotspotActivity. onCreate wires the pager, its tabs, a
 * page-change refresh, three button listeners and three LiveData observers.
 * checkPermissionsAndProceed decides by Android version which condition must hold, either showing
 * a dialog that hands off to a click handler or calling prepareSelectionAndOpenHotspot. That
 * method reads the view model's per-page counts and lists. permissionHelper is registered in
 * onCreate and released in onDestroy.
 */
package com.sylerio.copy_data.ui.activity.select

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Transformations
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.music.select.CloseClick
import app.music.select.SelectAllClick
import app.music.select.HotspotSettingsClick
import app.music.select.LocationPermissionRequestClick
import app.music.select.OpenAppSettingsClick
import app.music.select.SelectAllObserver
import app.music.select.SelectConstants
import app.music.select.SendButtonClick
import app.music.select.TabTitleStrategy
import app.music.select.SelectFileViewModel
import app.music.select.SelectPagerAdapter
import app.music.select.SelectedCountObserver
import app.music.select.SendButtonObserver
import app.screen.policy.BaseActivity
import app.ui.binding.TabPagerBindingBase
import app.ui.common.PermissionRequester
import kotlinx.coroutines.Job

@SuppressLint("NewApi")
class SelectFileActivity : BaseActivity() {

    companion object{
        const val INITIAL_PAGE = 0
    }
    /**
     * Set in onCreate before any listener uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPagerBindingBase
    /**
     * Scoped to this activity, so the selection state survives configuration changes.
     */
    val viewModel by viewModels<SelectFileViewModel>()
    @JvmField var clickJob: Job? = null
    @JvmField val permissionHelper = PermissionRequester()

    /**
     * Totals sum every entry of the byte and count maps. Each type's ids are collected only when
     * its page key, 0 photo, 1 video, 2 software, 3 music, has a non-zero count, and a missing key
     * counts as 0. For example, countPerPage {0=2, 2=1} gives selectedCount 3, collects photo and
     * app ids, and leaves the video and music sets empty.
     */
    fun prepareSelectionAndOpenHotspot() {
        val trackedCounts = viewModel.countPerPage

        SelectConstants.selectedBytes = viewModel.bytesPerPage.values.sum()
        SelectConstants.selectedCount = viewModel.countPerPage.values.sum()

        // Photos live inside groups, so they are flattened first; the HashSet drops repeated ids.
        SelectConstants.selectedPhotoIds = if ((trackedCounts[0] ?: 0) != 0) {
            viewModel.photoGroups
                .flatMap { it.photos }
                .filter { it.selected }
                .map { it.id }
                .toHashSet()
        } else emptySet()

        SelectConstants.selectedVideoIds = if ((trackedCounts[1] ?: 0) != 0) {
            viewModel.videos.value!!.filter { it.selected }.map { it.videoId }.toHashSet()
        } else emptySet()

        SelectConstants.selectedAppPackages = if ((trackedCounts[2] ?: 0) != 0) {
            viewModel.installedApps.value!!.filter { it.selected }.map { it.appId }.toHashSet()
        } else emptySet()

        SelectConstants.selectedMusicIds = if ((trackedCounts[3] ?: 0) != 0) {
            viewModel.musics.value!!.filter { it.selected }.map { it.id }.toHashSet()
        } else emptySet()

        AdsInstance.loadInterstitialAd(this, "select_file", AdsBootstrap.params.transferInterval) {
            // The next screen is started only from the callback passed to loadInterstitialAd, not
            // directly after it.
            startActivity(Intent(this, HotspotActivity::class.java))
        }
    }

    //region Permission_Checker
    fun checkPermissionsAndProceed() {

        // On O and later, location permission and the access point state decide whether to
        // proceed; earlier releases need write-settings permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When permission is denied, this call ends once the dialog is shown. Only the confirm
            // handler acts, and the cancel button just dismisses.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                val builder = MaterialAlertDialogBuilder(this).apply {
                    setTitle(R.string.scan_permission_title)
                    val localizedDescription = getString(R.string.qrcode_location_permission_description, getString(R.string.app_name))
                    setMessage(localizedDescription)
                    setPositiveButton(R.string.scan_permission_dialog_confirm, LocationPermissionRequestClick(this@SelectFileActivity))
                    setNegativeButton(R.string.scan_permission_dialog_cancel, null)
                }
                builder.show()
            } else {
                val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                // Hidden WifiManager API; state 13 means the access point is enabled
                val apStateMethod = wifiManager::class.java.getMethod("getWifiApState")
                // The result is read through reflection and compared with 13; any other state
                // counts as the access point being off.
                val apEnabled = apStateMethod.invoke(wifiManager) as Int == 13

                // While the access point is on, selection is not saved; confirming hands the
                // activity to HotspotSettingsClick.
                if (apEnabled) {
                    val builder = MaterialAlertDialogBuilder(this).apply {
                        setTitle(R.string.scan_permission_title)
                        val description =  getString(R.string.close_ap_description, getString(R.string.app_name))
                        setMessage(description)
                        setPositiveButton(R.string.scan_permission_dialog_confirm, HotspotSettingsClick(this@SelectFileActivity))
                        setNegativeButton(R.string.scan_permission_dialog_cancel, null)
                    }
                    builder.show()
                } else {
                    prepareSelectionAndOpenHotspot()
                }
            }
        } else {
            // Without write-settings permission, the dialog's confirm button passes the activity
            // to OpenAppSettingsClick, and nothing proceeds from this call.
            if (!Settings.System.canWrite(application)) {
                val builder = MaterialAlertDialogBuilder(this).apply {
                    setTitle(R.string.scan_permission_title)
                    setMessage(R.string.setting_permission_description)
                    setPositiveButton(R.string.scan_permission_dialog_confirm, OpenAppSettingsClick(this@SelectFileActivity))
                    setNegativeButton(R.string.scan_permission_dialog_cancel, null)
                }
                builder.show()
            } else {
                prepareSelectionAndOpenHotspot()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the button listeners below, which reach their views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_file)
        // Paired with release() in onDestroy.
        permissionHelper.register(this)

        val viewPager = findViewById<ViewPager2>(R.id.viewpager)
        viewPager.adapter = SelectPagerAdapter(this)

        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        // Title order by position matches the page keys 0 to 3 that prepareSelectionAndOpenHotspot
        // checks.
        val headers = intArrayOf(R.string.select_photo, R.string.select_video, R.string.select_software, R.string.select_music)
        // attach() is what keeps tab titles and pager position in sync; without it the tabs stay
        // empty.
        TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy(this, headers)).attach()

        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each page change asks the view model to recompute selection state for that page
                // index.
                viewModel.refreshSelection(position)
            }
        })

        binding.chipButton.setOnClickListener(SelectAllClick(this, viewPager))
        binding.sendButton.setOnClickListener(SendButtonClick(this))
        binding.backButton.setOnClickListener(CloseClick(this))

        // distinctUntilChanged skips equal consecutive values, so each observer runs only when its
        // value actually changes.
        Transformations.distinctUntilChanged(viewModel.pageCount)
            .observe(this, SelectedCountObserver(this))

        Transformations.distinctUntilChanged(viewModel.totalCount)
            .observe(this, SendButtonObserver(this))

        Transformations.distinctUntilChanged(viewModel.allSelected)
            .observe(this, SelectAllObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what register(this) set up in onCreate.
        permissionHelper.release()
    }
}
