/*
 * Records the outcome of applying a patch in the channel's PackageStats, with the channel taken
 * from the package in PatchPackageInterceptor's input. Success is recorded only when the whole
 * chain succeeds. A failing step or a failing chain marks the record failed and stores an end time
 * and the exception message.
 */
package app.stats;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import app.download.interceptor.PatchPackageInterceptor;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;
import app.stats.model.PackageStats;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

/**
 * 补丁过程海量维度上报
 */
public final class PatchCallback extends ChainListener {

    /**
     * PatchTimingCallback writes these same apply fields on step events, so the stored values
     * depend on which of the two runs last.
     */
    @Override
    public <T> void onChainSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchApplySuccess = true;
        stats.patchApplyEndTime = SystemClock.uptimeMillis();
    }

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchApplySuccess = false;
        stats.patchApplyEndTime = SystemClock.uptimeMillis();
        stats.patchApplyError = e.getMessage();
    }

    /**
     * A chain failure that follows a step failure overwrites the end time and message with its
     * own.
     */
    @Override
    public <T> void onChainError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchApplySuccess = false;
        stats.patchApplyEndTime = SystemClock.uptimeMillis();
        stats.patchApplyError = e.getMessage();
    }

    /**
     * A successful step leaves the record untouched. Only onChainSuccess sets patchApplySuccess to
     * true.
     */
    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
    }
}
