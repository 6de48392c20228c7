/*
 * Listener for the package-list step. On success it groups the step's input packages into lists
 * keyed by access key. Both the success and error hooks require a non-null owner.
 */
package app.download.callback;

import app.download.interceptor.PackageListInterceptor;
import app.download.listener.UpdateListener;
import app.pipeline.Chain;
import app.pipeline.ChainContext;
import app.pipeline.listener.ChainListener;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 打包上报：全局维度
 */
public final class PackageGroupingCallback extends ChainListener {
    public final UpdateListener owner;

    public PackageGroupingCallback(UpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onError(Chain<T> task, ChainContext status, Throwable e) {
        Map<?, ?> m = task.getOutput(PackageListInterceptor.class);
        Objects.requireNonNull(owner);
    }

    /**
     * The output map is fetched but not dereferenced. Only the input list is walked, and a null
     * list throws NullPointerException at the loop.
     */
    @Override
    public <T> void onSuccess(Chain<T> task, ChainContext status) {
        List<UpdatePackage> pl = task.getInput(PackageListInterceptor.class);
        Map<?, ?> m = task.getOutput(PackageListInterceptor.class);

        /*
         * 尝试对包进行分组
         * */
        Map<String, List<UpdatePackage>> mergeList = new HashMap<>();
        // Grouping takes one pass and keeps input order within each list. For example, packages
        // keyed A, B, A give {A: [first, third], B: [second]}. An empty list gives an empty map.
        // Null access keys are collected under the null key, which HashMap allows.
        for (UpdatePackage p : pl) {
            String key = p.getAccessKey();
            List<UpdatePackage> lu = mergeList.get(key);
            if (lu == null) {
                lu = new ArrayList<>();
            }
            lu.add(p);
            // The put registers a newly created list. For an existing list it stores the same
            // reference again.
            mergeList.put(key, lu);
        }

        Objects.requireNonNull(owner);
    }
}
