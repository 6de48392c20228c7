/*
 * Passes the app's whole StatsRegistry, including every channel's record, to
 * CommonUtils.reportStats along with the configured HotspotReceiverMapper. It does this after the
 * chain succeeds, after any failing step and after a failing chain. A single failing run can
 * therefore trigger more than one call.
 */
package app.stats;

import app.download.HotspotReceiverMapper;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;
import app.util.CommonUtils;

/**
 * 上报回调
 */
public final class ReporterCallback extends ChainListener {
    public final HotspotReceiverMapper reporter;

    public ReporterCallback(HotspotReceiverMapper reporter) {
        this.reporter = reporter;
    }

    @Override
    public <T> void onChainSuccess(Chain<T> task, ChainContext status) {
        CommonUtils.reportStats(reporter, StatsRegistry.getInstance(status.appId));
    }

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        CommonUtils.reportStats(reporter, StatsRegistry.getInstance(status.appId));
    }

    @Override
    public <T> void onChainError(Chain<T> task, ChainContext status, Throwable e) {
        CommonUtils.reportStats(reporter, StatsRegistry.getInstance(status.appId));
    }
}
