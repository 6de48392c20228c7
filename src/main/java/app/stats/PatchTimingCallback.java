/*
 * Records the outcome of each patch-apply step in the channel's record, found via the package in
 * PatchPackageInterceptor's input. It sets the flag and end time, and on failure also stores the
 * exception message. It writes the same fields that PatchCallback sets on chain events.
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
public final class PatchTimingCallback extends ChainListener {
    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchApplySuccess = false;
        stats.patchApplyError = e.getMessage();
        stats.patchApplyEndTime = SystemClock.uptimeMillis();
    }

    /**
     * Success sets only the flag and end time and leaves patchApplyError as it was, so a message
     * from an earlier failure can sit next to a true flag.
     */
    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchApplySuccess = true;
        stats.patchApplyEndTime = SystemClock.uptimeMillis();
    }
}
