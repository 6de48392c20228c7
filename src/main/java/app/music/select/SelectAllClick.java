/*
 * Runs the select-all action for the current pager page on a tap, as a coroutine in the activity's
 * lifecycle scope. It reads and writes the activity's clickJob field so that taps do not stack up
 * while an earlier job is still active.
 */
package app.music.select;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class SelectAllClick implements View.OnClickListener {

    /**
     * Current Activity
     */
    public final SelectFileActivity activity;

    /**
     * ViewPager handed to the action
     */
    public final ViewPager2 pager;

    public SelectAllClick(SelectFileActivity activity, ViewPager2 pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A SelectAllAction is built on every tap, even when no job is launched and it is
        // discarded.
        SelectAllAction callback = new SelectAllAction(activity, pager);
        Job clickJob = activity.clickJob;
        //launch only when there is no job yet or the previous one has completed
        if (clickJob == null || clickJob.isCompleted()) {
            // launchWhenResumed holds the block until the activity is at least RESUMED; the
            // returned Job is stored in clickJob, so taps while it is pending or running are
            // ignored.
            activity.clickJob = LifecycleOwnerKt.getLifecycleScope(activity).launchWhenResumed(
                    (scope, continuation) -> LaunchClickJobKt.launchClickJob(callback, continuation)
            );
        }
    }
}
