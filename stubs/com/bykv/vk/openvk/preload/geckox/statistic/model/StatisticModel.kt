// Stand-in for the ad SDK preload part's statistic model: one failed download of a package (its url and why).
package com.bykv.vk.openvk.preload.geckox.statistic.model

class StatisticModel {
    class PackageStatisticModel {
        class DownloadFailRecords(val url: String, val reason: String?)
    }
}
