// Stand-in for the ad SDK preload part's per-channel statistics record: the fields the app/stats listeners write.
package app.stats.model;

import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain record of public fields, with full-package and patch results kept side by side; both
 * fail-record lists start as empty ArrayLists.
 */
public class PackageStats {
    public String accessKey, channel, groupName, networkType, fullDownloadUrl, patchDownloadUrl;
    public String fullApplyError, fullVerifyError, patchApplyError, patchVerifyError, patchMergeError;
    public boolean fullApplySuccess, fullDownloadSuccess, fullVerifySuccess;
    public boolean patchApplySuccess, patchDownloadSuccess, patchVerifySuccess, patchMergeSuccess;
    public long fullApplyEndTime, fullDownloadStartTime, fullDownloadEndTime, fullVerifyEndTime;
    public long patchApplyEndTime, patchDownloadStartTime, patchDownloadEndTime, patchMergeEndTime;
    public Long fullPackageId, patchId;
    public List<StatisticModel.PackageStatisticModel.DownloadFailRecords> fullDownloadFailRecords = new ArrayList<>();
    public List<StatisticModel.PackageStatisticModel.DownloadFailRecords> patchDownloadFailRecords = new ArrayList<>();
}
