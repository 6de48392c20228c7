/*
 * Records the patch-merge outcome for the channel of the package in PatchPackageInterceptor's
 * input. Failure sets the flag to false and stores the exception message, while success sets it to
 * true. No time is stamped here, unlike TimedFlagCallback, which writes the same flag and message
 * and also patchMergeEndTime.
 */
package app.stats;

import android.net.Uri;
import android.util.Pair;

import app.download.interceptor.PatchPackageInterceptor;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;
import app.stats.model.PackageStats;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

/**
 * 标志位回调：单个 Channel
 */
public final class ResultFlagCallback extends ChainListener {

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchMergeSuccess = false;
        stats.patchMergeError = e.getMessage();
    }

    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchMergeSuccess = true;
    }
}
