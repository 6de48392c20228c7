/*
 * Records whether patch verification succeeded for the channel of the package in
 * PatchPackageInterceptor's input, using that channel's record in the app's StatsRegistry. Failure
 * sets the flag to false and stores the exception message. Success sets only the flag, so any
 * earlier message stays in place.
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
public final class FlagCallback extends ChainListener {
    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchVerifySuccess = false;
        stats.patchVerifyError = e.getMessage();
    }

    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        Pair<Uri, UpdatePackage> rst = task.getInput(PatchPackageInterceptor.class);
        PackageStats stats = StatsRegistry.getInstance(status.appId).getStats(rst.second.getChannel());
        stats.patchVerifySuccess = true;
    }
}
