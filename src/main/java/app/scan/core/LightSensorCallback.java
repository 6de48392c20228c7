package app.scan.core;

import app.ads.banner.ScanHost;
import device.feedback.AmbientLightManager;

/**
 * Light-sensor listener bound to the scan engine it reports to.
 */
public final class LightSensorCallback implements AmbientLightManager.LightListener {
    public final ScanHost target;

    /**
     * Keeps a strong reference to the scan engine for as long as the listener lives.
     */
    public LightSensorCallback(ScanHost target) {
        this.target = target;
    }
}
