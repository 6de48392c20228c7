/*
 * Listener that, once the whole chain succeeds, reads the (String, Long) pair produced by
 * ResultInterceptor and requires a non-null owner.
 */
package app.download.callback;

import android.util.Pair;

import app.download.interceptor.ResultInterceptor;
import app.download.listener.UpdateListener;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;

import java.util.Objects;

/**
 * 成功上报：全局维度
 */
public final class ResultCallback extends ChainListener {
    public final UpdateListener owner;

    public ResultCallback(UpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onChainSuccess(Chain<T> task, ChainContext status) {
        Pair<String, Long> rst = task.getOutput(ResultInterceptor.class);
        String first = rst.first;
        // Unboxing throws NullPointerException if the pair's second value is null. A null pair
        // already fails one line earlier.
        rst.second.longValue();
        Objects.requireNonNull(owner);
    }
}
