/*
 * Listener for the success and failure of the update step. Failure reads the package from
 * UpdateInterceptor's output and success reads it from the input. Both then require a non-null
 * owner and throw NullPointerException otherwise.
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
 * 升级上报：全局维度
 */
public final class UpdateCallback extends ChainListener {
    public final UpdateListener owner;

    /**
     * owner is kept as given and checked only when a hook runs.
     */
    public UpdateCallback(UpdateListener owner) {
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
}
