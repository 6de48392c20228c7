/*
 * Binds a settings screen to a SettingViewModel. Seven buttons get IndexedClickListener instances
 * built with this binding and an index from 1 to 7, matching the cases of onItemClick; each case
 * posts an event code or, for recommend, flips and saves the flag. The recommend switch is bound
 * both ways to the view model's recommend LiveData. The included toolbar gets the same view model
 * and is executed at the end of every pass. Setters and LiveData changes set bits in mDirtyFlags
 * under the lock, and executeBindings takes and clears them, updating only what they cover.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.sylerio.copy_data.R;

import app.screen.policy.BaseViewModel;
import app.ui.setting.SaveRecommendCoroutineKt;
import app.ui.setting.SettingViewModel;

public class SettingsFragmentBinding extends SettingsBaseBinding  implements app.view.click.IndexedClickListener.ClickCallback {

    /**
     * The 18 slots cover the root, eight tagged views, the included toolbar in slot 9, and the
     * title and seven dividers in slots 10 to 17.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar layout is included inside the view in slot 0, and its binding is placed in
        // slot 9.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{9},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.divide_1, 11);
        sViewsWithIds.put(R.id.divide_2, 12);
        sViewsWithIds.put(R.id.divide_3, 13);
        sViewsWithIds.put(R.id.divide_4, 14);
        sViewsWithIds.put(R.id.divide_5, 15);
        sViewsWithIds.put(R.id.divide_6, 16);
        sViewsWithIds.put(R.id.divide_7, 17);
    }

    /**
     * Each listener carries a fixed index that onItemClick switches on. They are built once in the
     * constructor and attached again on each full rebind.
     */
    public final View.OnClickListener privacyClickListener;
    public final View.OnClickListener recommendClickListener;
    public final View.OnClickListener faqClickListener;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener agreementClickListener;
    public final View.OnClickListener storageClickListener;
    public final View.OnClickListener rateClickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener recommendCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the switch state back to viewModel.recommend
            boolean checked = switchRecommend.isChecked();
            SettingViewModel viewModel = mViewModel;
            // A null at either level drops the change: with no view model or no recommend
            // LiveData, the switch moves but nothing is stored.
            if (viewModel != null) {
                MutableLiveData<java.lang.Boolean> viewModelRecommend = viewModel.getRecommend();
                if (viewModelRecommend != null) {
                    // setValue updates synchronously on the main thread, where the switch callback
                    // runs. The resulting onFieldChange schedules a rebind that sets the switch to
                    // the value it already has.
                    viewModelRecommend.setValue(checked);
                }
            }
        }
    };

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (app.ui.binding.ProgressItemBaseBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.btnAgreement.setTag(null);
        this.btnRate.setTag(null);
        this.btnFaq.setTag(null);
        this.btnPrivacy.setTag(null);
        this.btnRecommend.setTag(null);
        this.btnShare.setTag(null);
        this.btnStorage.setTag(null);
        this.layoutContent.setTag(null);
        this.switchRecommend.setTag(null);
        // link the included toolbar binding to this one
        // Setting the parent lets changes in the toolbar binding propagate to this binding.
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        privacyClickListener = new app.view.click.IndexedClickListener(this, 7);
        recommendClickListener = new app.view.click.IndexedClickListener(this, 5);
        faqClickListener = new app.view.click.IndexedClickListener(this, 3);
        shareClickListener = new app.view.click.IndexedClickListener(this, 1);
        agreementClickListener = new app.view.click.IndexedClickListener(this, 6);
        storageClickListener = new app.view.click.IndexedClickListener(this, 4);
        rateClickListener = new app.view.click.IndexedClickListener(this, 2);
        // This is called last, so the pass it requests finds every listener and the contained
        // binding already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes every mask in executeBindings (0xe, 0x8 and 0xc). A full rebind
                // therefore reattaches listeners, rereads recommend and pushes the view model to
                // the toolbar.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so its own bindings are redone in the same full pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here, because this binding's pass is what
        // executes the toolbar's.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration(); 0 is the toolbar, 1 is recommend.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((app.ui.binding.ProgressItemBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRecommend((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(app.ui.binding.ProgressItemBaseBinding toolbarBinding, int fieldId) {
        // Only fieldId 0, the whole-object change, sets bit 0x1; any other field id returns false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecommend(MutableLiveData<java.lang.Boolean> viewModelRecommend, int fieldId) {
        // LiveData changes arrive with fieldId 0. Bit 0x2 falls inside the 0xe mask, so the next
        // pass rereads recommend and resets the switch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // This is forwarded so the toolbar uses the same owner; LiveData registered by either
        // binding is observed only while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 15 is the id for viewModel, matching the id setViewModel passes to
        // notifyPropertyChanged; anything else returns false.
        if (15 == variableId) {
            setViewModel((SettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 passes masks 0xe and 0xc but not 0x8, so a new view model rereads recommend
            // and updates the toolbar without reattaching listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRecommendGet = null;
        MutableLiveData<java.lang.Boolean> viewModelRecommend = null;
        // The view model is read once into a local, so the whole pass uses one view model even if
        // setViewModel runs meanwhile.
        app.ui.setting.SettingViewModel viewModel = mViewModel;
        boolean recommendChecked = false;

        // Example: after setViewModel alone, dirtyFlags is 0x4, so this block and the toolbar
        // block run and the 0x8 listener block is skipped. After only a recommend change it is
        // 0x2, so only this block and the switch update run.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.recommend
                viewModelRecommend = viewModel.getRecommend();
            }
            // Registers recommend in slot 1, replacing any previous LiveData, so later value
            // changes call onFieldChange(1, ...).
            this.updateLiveDataRegistration(1, viewModelRecommend);


            // A missing LiveData and a null value both end as false through safeUnbox, so in
            // either case the switch is unchecked.
            if (viewModelRecommend != null) {
                // read viewModel.recommend.getValue()
                viewModelRecommendGet = viewModelRecommend.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.recommend.getValue())
            recommendChecked = safeUnbox(viewModelRecommendGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Buttons and callback indices do not match in order: btnAgreement uses 6, btnPrivacy 7,
            // btnShare 1.
            this.btnAgreement.setOnClickListener(agreementClickListener);
            this.btnRate.setOnClickListener(rateClickListener);
            this.btnFaq.setOnClickListener(faqClickListener);
            this.btnPrivacy.setOnClickListener(privacyClickListener);
            this.btnRecommend.setOnClickListener(recommendClickListener);
            this.btnShare.setOnClickListener(shareClickListener);
            this.btnStorage.setOnClickListener(storageClickListener);
            CompoundButtonBindingAdapter.setListeners(this.switchRecommend, null, recommendCheckedListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter changes the checked state only when it differs, so echoing a change that
            // came from the switch does not fire the listener again.
            CompoundButtonBindingAdapter.setChecked(this.switchRecommend, recommendChecked);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // On bits 0x4 or 0x8, the toolbar receives the same view model, or null when none is
            // set.
            this.toolbarBinding.setViewModel(viewModel);
        }
        // This runs last in every pass, so the toolbar binds with the view model set just above.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final void onItemClick(final int position, final android.view.View view) {
        // Index to event code: share 1 posts 6, rate 2 posts 7, faq 3 posts 8, storage 4 posts 11,
        // agreement 6 posts 9 and privacy 7 posts 10. Recommend 5 posts nothing and toggles the
        // flag instead. Any other index is ignored, and so is every click while mViewModel is
        // null.
        switch (position) {
            case 1: {
                BaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postEvent(6);
                }
                break;
            }
            case 2: {
                BaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postEvent(7);
                }
                break;
            }
            case 3: {
                BaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postEvent(8);
                }
                break;
            }
            case 4: {
                BaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postEvent(11);
                }
                break;
            }
            case 5: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // flip viewModel.recommend and save it in a coroutine
                    final MutableLiveData<java.lang.Boolean> viewModelRecommend = viewModel.getRecommend();
                    final Object viewModelRecommendGet = viewModelRecommend.getValue();
                    // Throws if recommend holds null, since the value is unboxed without the safe
                    // unbox used in executeBindings().
                    viewModelRecommend.setValue(!(java.lang.Boolean) viewModelRecommendGet);
                    // The save is launched on the default dispatcher in viewModelScope after the
                    // value is set. The main thread does not wait for it, and the job is tied to
                    // the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                        SaveRecommendCoroutineKt.saveRecommend(viewModel);
                        return Unit.INSTANCE;
                    });
                }
                break;
            }
            case 6: {
                BaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postEvent(9);
                }
                break;
            }
            case 7: {
                BaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postEvent(10);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): viewModel.recommend
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
