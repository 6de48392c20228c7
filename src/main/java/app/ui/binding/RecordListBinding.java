/*
 * Holds the views of an APK list screen (an action button, a title, a recycler view and a progress
 * bar inside a ConstraintLayout root) along with the ApkViewModel last set; subclasses store the
 * model in setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.apk.ApkViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class RecordListBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    /**
     * Read at click time by the subclass, so a model set later still receives events.
     */
    public ApkViewModel viewModel;

    public RecordListBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton actionButton, final ConstraintLayout rootLayout, final ProgressBar progressBar, final RecyclerView recyclerView, final AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(final ApkViewModel viewModel);
}
