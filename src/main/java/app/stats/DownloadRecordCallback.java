/*
 * Tracks full-package downloads in the channel's PackageStats, looked up through StatsRegistry by
 * the chain context's app id and the package's channel. onStart fills in the URL, network type,
 * start time, package id, channel and names. onSuccess and onError close the record with a flag
 * and an end time, and onError also appends a failure entry. Start and end use the same uptime
 * clock, so a start of 1000 and an end of 1850 mean 850 ms.
 */
package app.stats;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.download.interceptor.FullPackageInterceptor;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;
import app.stats.model.PackageStats;
import app.util.CommonUtils;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;

/**
 * 下载过程记录维度上报
 */

public final class DownloadRecordCallback extends ChainListener {
    /**
     * Used only to look up the network type when a download starts.
     */
    public final Context context;

    public DownloadRecordCallback(Context context) {
        this.context = context;
    }

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());

        String uri = rst.first.toString();
        stats.fullDownloadSuccess = false;
        stats.fullDownloadEndTime = SystemClock.uptimeMillis();
        // Failure entries are appended, not replaced. Repeated failures on one channel therefore
        // add one URL-and-message entry each, while the flag and end time reflect only the latest
        // call.
        stats.fullDownloadFailRecords.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(uri, e.getMessage()));
    }

    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullDownloadSuccess = true;
        stats.fullDownloadEndTime = SystemClock.uptimeMillis();
    }

    @Override
    public <T> void onStart(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullDownloadUrl = rst.first.toString();
        stats.networkType = CommonUtils.getNetworkType(context);
        stats.fullDownloadStartTime = SystemClock.uptimeMillis();
        // getFullPackage() is dereferenced here. If it returns null, NullPointerException is
        // thrown before the channel and names are recorded.
        stats.fullPackageId = rst.second.getFullPackage().getId();
        stats.channel = rst.second.getChannel();
        // An empty or null access key or group name is skipped, leaving any value already in the
        // shared record unchanged.
        if (!TextUtils.isEmpty(rst.second.getAccessKey())) {
            stats.accessKey = rst.second.getAccessKey();
        }
        if (!TextUtils.isEmpty(rst.second.getGroupName())) {
            stats.groupName = rst.second.getGroupName();
        }
    }
}
