/*
 * Tracks patch downloads in the channel's PackageStats, looked up through StatsRegistry by the
 * chain context's app id and the channel of the package in PatchPackageInterceptor's input.
 * onStart records the URL, network type, start time, patch id, full package id and channel.
 * onSuccess and onError close the attempt with a flag and an end time on the same uptime clock,
 * and onError also appends a failure entry.
 */
package app.stats;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import app.download.interceptor.PatchPackageInterceptor;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;
import app.stats.model.PackageStats;
import app.util.CommonUtils;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;

/**
 * 补丁过程记录维度上报
 */

public final class PatchRecordCallback extends ChainListener {
    public final Context context;

    public PatchRecordCallback(Context context) {
        this.context = context;
    }

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());

        String uri = rst.first.toString();
        stats.patchDownloadSuccess = false;
        stats.patchDownloadEndTime = SystemClock.uptimeMillis();
        // Entries accumulate, so each failed attempt on the channel adds its own URL and message.
        // The success flag and end time keep only the latest result.
        stats.patchDownloadFailRecords.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(uri, e.getMessage()));
    }

    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchDownloadSuccess = true;
        stats.patchDownloadEndTime = SystemClock.uptimeMillis();
    }

    @Override
    public <T> void onStart(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchDownloadUrl = rst.first.toString();
        // networkType is shared with the full-download record of the same channel, so whichever
        // download starts last sets it.
        stats.networkType = CommonUtils.getNetworkType(context);
        stats.patchDownloadStartTime = SystemClock.uptimeMillis();
        // Both getPatch() and getFullPackage() are dereferenced. If either returns null,
        // NullPointerException is thrown before the channel is stored.
        stats.patchId = rst.second.getPatch().getId();
        stats.fullPackageId = rst.second.getFullPackage().getId();
        stats.channel = rst.second.getChannel();
    }
}
