/*
 * Listener for a step's start, success and error. Each hook fetches the UpdateInterceptor package
 * and requires a non-null owner. Start and error read the step's output, while success reads its
 * input.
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
 * 生命周期上报：全局维度
 */
public final class LifecycleCallback extends ChainListener {
    public final UpdateListener owner;

    /**
     * owner is stored as given, and nothing checks it at construction. Every hook throws
     * NullPointerException when owner is null.
     */
    public LifecycleCallback(UpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        UpdatePackage p = task.getOutput(UpdateInterceptor.class);
        Objects.requireNonNull(owner);
    }

    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        UpdatePackage p = task.getInput(UpdateInterceptor.class);
        Objects.requireNonNull(owner);
    }

    @Override
    public <T> void onStart(Chain<T> task, ChainContext status) {
        UpdatePackage p = task.getOutput(UpdateInterceptor.class);
        Objects.requireNonNull(owner);
    }
}
