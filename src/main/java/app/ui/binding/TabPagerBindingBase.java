/*
 * Abstract data-binding holder for the tab pager layout. Its constructor takes ten views from the
 * subclass and keeps the back, send and chip buttons, the count text and the background view as
 * final fields, assigned once. It declares no variables and no abstract methods, so all binding
 * logic sits in the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBindingBase extends ViewDataBinding {


    public final MaterialButton backButton;
    public final MaterialButton sendButton;
    public final MaterialButton chipButton;
    /**
     * Filled from the slot the subclass maps to the tv_count id.
     */
    public final AppCompatTextView countText;
    /**
     * Held as a plain View, with no specific widget type.
     */
    public final View backgroundView;
    public   TabPagerBindingBase(Object bindingComponent, View root, int localFieldCount
            , MaterialButton backButton
            , MaterialButton sendButton
            , MaterialButton chipButton
            , TabLayout tabs
            , AppCompatTextView countText
            , AppCompatTextView countUnitText
            , AppCompatTextView selectCountText
            , AppCompatTextView titleText
            , View backgroundView
            , ViewPager2 viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.chipButton = chipButton;
        this.countText = countText;
        this.backgroundView = backgroundView;
    }

}
