/*
 * Records the result of verifying a full package in the channel's record, found via the package in
 * FullPackageInterceptor's input. It sets the flag and end time on the shared uptime clock, and on
 * failure also stores the exception message.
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
 * 底包校验上报维度
 */
public final class ValidationCallback extends ChainListener {

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullVerifySuccess = false;
        stats.fullVerifyEndTime = SystemClock.uptimeMillis();
        stats.fullVerifyError = e.getMessage();
    }

    /**
     * Success leaves fullVerifyError as it was, so a message from an earlier failure can remain
     * next to a true flag.
     */
    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(FullPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.fullVerifySuccess = true;
        stats.fullVerifyEndTime = SystemClock.uptimeMillis();
    }
}
