package app.scan.core;

import app.ads.banner.ScanHost;
import device.feedback.ShakeDetector;

/**
 * Light-sensor listener bound to the scan engine it reports to.
 */
public final class ShakeCallback implements ShakeDetector.ShakeListener {
    public final ScanHost target;

    public ShakeCallback(ScanHost target) {
        this.target = target;
    }
}
