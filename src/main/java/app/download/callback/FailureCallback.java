/*
 * Listener that, when a pipeline step fails, fetches the update package stored as the output of
 * UpdateInterceptor and requires a non-null owner.
 */
package app.download.callback;

import app.download.interceptor.UpdateInterceptor;
import app.download.listener.UpdateListener;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import java.util.Objects;

/**
 * 错误上报：全局维度
 */
public final class FailureCallback extends ChainListener {
    public final UpdateListener owner;

    public FailureCallback(UpdateListener owner) {
        this.owner = owner;
    }

    /**
     * The fetched package is held only in a local, so a missing output does not fail here. A null
     * owner makes requireNonNull throw NullPointerException.
     */
    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        UpdatePackage p = task.getOutput(UpdateInterceptor.class);
        Objects.requireNonNull(owner);
    }
}
