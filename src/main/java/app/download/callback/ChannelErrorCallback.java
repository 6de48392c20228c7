/*
 * Listener that, when a pipeline step fails, reads the update package stored as the input of
 * ChannelUpdateInterceptor and then requires a non-null owner.
 */
package app.download.callback;

import app.download.interceptor.ChannelUpdateInterceptor;
import app.download.listener.UpdateListener;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import java.util.Objects;

/**
 * 错误上报：渠道维度
 */
public final class ChannelErrorCallback extends ChainListener {
    public final UpdateListener owner;

    public ChannelErrorCallback(UpdateListener owner) {
        this.owner = owner;
    }

    /**
     * Throws NullPointerException if getInput returns null, because getChannel is called on the
     * result, or if the callback was built with a null owner.
     */
    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        UpdatePackage p = task.getInput(ChannelUpdateInterceptor.class);
        p.getChannel();
        Objects.requireNonNull(owner);
    }
}
