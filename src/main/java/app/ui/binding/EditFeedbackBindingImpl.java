/*
 * Binds the feedback form layout, which has no variables. The static table assigns slot numbers to
 * the form's views, and the constructor casts each slot into the matching parent field. Every
 * rebind only clears the dirty flag because there is nothing to evaluate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.R;

public class EditFeedbackBindingImpl extends EditFeedbackBinding {
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, which has
     * no entry.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.toolbar, 1);
        EditFeedbackBindingImpl.VIEWS_WITH_IDS.put(R.id.iv_back, 2);
        EditFeedbackBindingImpl.VIEWS_WITH_IDS.put(R.id.tv_title, 3);
        EditFeedbackBindingImpl.VIEWS_WITH_IDS.put(R.id.et_content, 4);
        EditFeedbackBindingImpl.VIEWS_WITH_IDS.put(R.id.tv_tip, 5);
        EditFeedbackBindingImpl.VIEWS_WITH_IDS.put(R.id.et_email, 6);
        EditFeedbackBindingImpl.VIEWS_WITH_IDS.put(R.id.btn_commit, 7);
        EditFeedbackBindingImpl.VIEWS_WITH_IDS.put(R.id.progressBar, 8);
    }

    public EditFeedbackBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Nine slots: the root plus the eight ids in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, EditFeedbackBindingImpl.VIEWS_WITH_IDS));
    }

    private EditFeedbackBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots go to the parent by id: 7 commit button, 4 content, 6 email, 2 back image, 8
        // progress bar, 1 toolbar, 5 tip and 3 title.
        super(dataBindingComponent, view, 0, (MaterialButton)array[7], (AppCompatEditText)array[4], (AppCompatEditText)array[6], (AppCompatImageView)array[2], (ProgressBar)array[8], (View)array[1], (AppCompatTextView)array[5], (AppCompatTextView)array[3]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
