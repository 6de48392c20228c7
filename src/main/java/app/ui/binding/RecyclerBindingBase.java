/*
 * Abstract data-binding holder for a list page. It keeps an action button and a RecyclerView as
 * final fields from the constructor, plus a RecommendApkViewModel variable. getViewModel returns
 * mViewModel, which is null until set, and setViewModel is left to the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.recommend.apk.RecommendApkViewModel;

public abstract class RecyclerBindingBase extends ViewDataBinding {


    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    /**
     * Holds the view model the subclass reads on clicks; setViewModel writes it.
     */
    public RecommendApkViewModel mViewModel;
    public   RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount
            , MaterialButton actionButton
            , RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }
    public RecommendApkViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation has to write mViewModel, since click handling reads the model from that
     * field.
     */
    public abstract void setViewModel(RecommendApkViewModel viewModel);

}
