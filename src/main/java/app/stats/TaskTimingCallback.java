/*
 * Records the outcome of each full-package apply step in the channel's record, found via the
 * package in FullPackageInterceptor's input. It sets the flag and end time, and on failure also
 * stores the exception message. DownloadCallback writes these same fields on chain events.
 */
package app.stats;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import app.download.interceptor.FullPackageInterceptor;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;
import app.stats.model.PackageStats;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

/**
 * 任务海量维度上报
 */
public final class TaskTimingCallback extends ChainListener {
    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullApplySuccess = false;
        stats.fullApplyEndTime = SystemClock.uptimeMillis();
        stats.fullApplyError = e.getMessage();
    }

    /**
     * Success leaves fullApplyError as it was, so an earlier message can remain next to a true
     * flag.
     */
    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullApplySuccess = true;
        stats.fullApplyEndTime = SystemClock.uptimeMillis();
    }
}
