/*
 * Shows transfer progress in a dialog. Values arrive through setVariable() or the four setters,
 * and each setter writes its base-class field before setting its bit under the lock and requesting
 * a rebind. executeBindings() takes and clears the flags under the same lock, reads each field
 * once, and rewrites four groups: bar plus percentage text, transferred-count text, speed text
 * from total bytes, and remaining text with a half-size unit. Any null value is shown as zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.R;
import com.sylerio.copy_data.ui.widget.ProgressBar;

/**
 * Binds transfer progress into a dialog layout. Each setter sets one dirty bit, and executeBindings() updates
 * only the views whose bits are set.
 */
public class ProgressDialogBinding extends ProgressBindingBase {

    /**
     * Only slots 6 to 13 are looked up by ID; slots 0 to 5 are the root and the five views that
     * executeBindings() writes to.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * -1 marks everything pending until the constructor's invalidateAll() replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.tv_progress_percentage, 6);
        viewIds.put(R.id.tv_progress_info, 7);
        viewIds.put(R.id.tv_info, 8);
        viewIds.put(R.id.guideline, 9);
        viewIds.put(R.id.tv_speed_title, 10);
        viewIds.put(R.id.tv_remain_title, 11);
        viewIds.put(R.id.tv_remain_unit, 12);
        viewIds.put(R.id.btn_cancel, 13);
    }

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 14, null, viewIds));
    }

    private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is cancel 13, guideline 9, bar 1, transferred 5, info 8, percentage 2,
        // progress info 7, percentage symbol 6, speed 4, remain title 11, remain unit label 12,
        // speed title 10 and remain unit 3; the final slot 3 becomes remainUnitText.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[13],
                (Guideline) bindings[9],
                (ProgressBar) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[3]);

        rootLayout = (ConstraintLayout) bindings[0];
        // rootLayout, progressBar, transferredText, percentageText, speedText and remainUnitText
        // have their tags cleared because executeBindings() writes to them; other views keep their tags.
        rootLayout.setTag(null);
        progressBar.setTag(null);
        transferredText.setTag(null);

        percentageText.setTag(null);
        speedText.setTag(null);
        remainUnitText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit; each executeBindings() mask includes it, so every view refreshes once
            // after construction.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 5, 10, 11 and 14 match the ids the setters pass to notifyPropertyChanged(). A value
        // of the wrong type throws ClassCastException, and null for id 5 throws
        // NullPointerException when it is unboxed to int.
        if (5 == variableId) {
            setTransferredCount((Integer) variable);
        } else if (10 == variableId) {
            setProgress((Integer) variable);
        } else if (11 == variableId) {
            setTotalBytes((Long) variable);
        } else if (14 == variableId) {
            setRemainBytes((Long) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTransferredCount(int transferredCount) {
        // The field is written before the bit is set under the lock, so an executeBindings() that
        // later takes the lock and sees the bit also sees this value.
        this.mTransferredCount = transferredCount;
        synchronized (this) {
            // Bits are 0x1 for total bytes, 0x2 for transferred count, 0x4 for percentage and 0x8
            // for remaining bytes; the setters only OR them in.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setProgress(@Nullable Integer percentage) {
        this.mProgress = percentage;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(10);

        requestRebind();
    }

    @Override
    public void setTotalBytes(@Nullable Long totalBytes) {
        this.mTotalBytes = totalBytes;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setRemainBytes(@Nullable Long remainBytes) {
        this.mRemainBytes = remainBytes;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;

        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void executeBindings() {
        long tmpDirtyFlags;
        synchronized (this) {
            // A setter that runs after this snapshot sets its bit again and requests another pass,
            // so its update is not lost.
            tmpDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each field is read once into a local, so all views in a group show the same value during
        // this pass.
        Long totalBytes = mTotalBytes;
        int transferredCount = mTransferredCount;
        Integer percentage = mProgress;

        Long remainBytes = mRemainBytes;

        // Mask 0x11 is the total-bytes bit plus the all-dirty bit 0x10, so invalidateAll() forces every group
        // to refresh.
        long totalBytesDirty = (tmpDirtyFlags & 0x11L);

        long totalBytesObj = 0;
        boolean totalBytesChanged = totalBytesDirty != 0;
        if (totalBytesChanged) {
            if (totalBytes != null) {
                totalBytesObj = totalBytes;
            }
        }
        long transferredCountDirty = (tmpDirtyFlags & 0x12L);

        long progressDirty = (tmpDirtyFlags & 0x14L);

        // A null percentage becomes 0, which sets the bar to 0 and the text to "0".
        int percentageObj = 0;
        boolean progressChanged = progressDirty != 0;
        if (progressChanged) {
            if (percentage != null) {
                percentageObj = percentage;
            }
        }
        long remainBytesDirty = (tmpDirtyFlags & 0x18L);

        long remainBytesObj = 0;
        boolean remainBytesChanged = remainBytesDirty != 0;
        if (remainBytesChanged) {
            if (remainBytes != null) {
                remainBytesObj = remainBytes;
            }
        }
        if (progressChanged) {
            ProgressBar view = progressBar;
            Intrinsics.checkNotNullParameter(view, "progressBar");
            // The value is written straight to the widget's progress field, and invalidate() then
            // asks for a redraw.
            view.progress = percentageObj;
            view.invalidate();
            TextView textView = percentageText;
            Intrinsics.checkNotNullParameter(textView, "view");
            textView.setText(String.valueOf(percentageObj));
        }

        if (transferredCountDirty != 0) {
            TextView view = transferredText;
            Intrinsics.checkNotNullParameter(view, "view");
            // The count is the single format argument of the transferred_count string resource.
            view.setText(view.getContext().getString(R.string.transferred_count, transferredCount));
        }
        // Example: a total of 3145728 bytes divided by 1048576 gives 3.0, shown as "3.00"; a null
        // total shows "0.00". String.format uses the default locale, so the decimal separator may
        // differ.
        if (totalBytesChanged) {
            TextView view = speedText;
            Intrinsics.checkNotNullParameter(view, "view");
            // Bytes shown as megabytes
            view.setText(String.format("%.2f", new Object[]{
                    ((float) totalBytesObj) / (1024f * 1024f)
            }));
        }
        if (remainBytesChanged) {
            TextView view = remainUnitText;
            Intrinsics.checkNotNullParameter(view, "view");

            // Example: 1572864 remaining bytes give 1.5 and the string "1.50MB". The span from
            // length-2 to length always covers the literal "MB", whatever the number's form.
            SpannableString text = new SpannableString(
                    String.format("%.2fMB", new Object[]{(float) (remainBytesObj) / (1024f * 1024f)}));
            // Draw the trailing "MB" at half size
            text.setSpan(new RelativeSizeSpan(0.50f), text.length() - 2, (text.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(text);
        }
    }
}
