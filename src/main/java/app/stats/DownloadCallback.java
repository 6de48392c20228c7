/*
 * Records the outcome of applying a full package in PackageStats, per app and per channel, held by
 * StatsRegistry. The channel comes from the package in FullPackageInterceptor's input pair, and
 * the record is created on its first lookup. Whole-chain success marks the record successful. A
 * failing step or a failing chain marks it failed and stores the exception message. Every outcome
 * stamps the end time.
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
 * 全量包过程上报
 */
public final class DownloadCallback extends ChainListener {
    @Override
    public <T> void onChainSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullApplySuccess = true;
        // uptimeMillis counts from boot and pauses in deep sleep. Its values are meaningful only
        // as differences against other readings of the same clock.
        stats.fullApplyEndTime = SystemClock.uptimeMillis();
    }

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullApplySuccess = false;
        stats.fullApplyEndTime = SystemClock.uptimeMillis();
        // getMessage may return null, and that null is stored as is.
        stats.fullApplyError = e.getMessage();
    }

    /**
     * Step failure and chain failure write identical fields, so whichever fires last decides the
     * stored end time and message.
     */
    @Override
    public <T> void onChainError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullApplySuccess = false;
        stats.fullApplyEndTime = SystemClock.uptimeMillis();
        stats.fullApplyError = e.getMessage();
    }
}
