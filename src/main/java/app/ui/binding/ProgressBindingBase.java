/*
 * Base for transfer-progress bindings. The constructor forwards the component, root and local
 * field count to ViewDataBinding and keeps the cancel button, progress bar and six text views as
 * public final fields. Four abstract setters take the transferred count, percentage, total bytes
 * and remaining bytes. ProgressDialogBinding stores each value in the matching m-prefixed field,
 * then marks it dirty for its next binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.ui.widget.ProgressBar;

public abstract class ProgressBindingBase extends ViewDataBinding {

    public final MaterialButton cancelButton;
    public final AppCompatTextView infoText;
    public final AppCompatTextView transferredText;
    public final ProgressBar progressBar;
    public final AppCompatTextView percentageText;
    public final AppCompatTextView remainUnitText;
    public final AppCompatTextView remainTitleText;
    public final AppCompatTextView speedText;
    /**
     * The three boxed fields start null and mTransferredCount starts at 0; a subclass must treat
     * null as a possible value when it reads them.
     */
    public Long mTotalBytes;
    public int mTransferredCount;
    public Integer mProgress;
    public Long mRemainBytes;

    public ProgressBindingBase(Object component, View root, int localFieldCount,
            MaterialButton btnCancel,
            Guideline guideline,
            ProgressBar progressBar,
            AppCompatTextView transferredText,
            AppCompatTextView infoText,
            AppCompatTextView percentageText,
            AppCompatTextView progressInfoText,
            AppCompatTextView percentageSymbol,
            AppCompatTextView speedText,
            AppCompatTextView remainTitleText,
            AppCompatTextView remainUnitLabel,
            AppCompatTextView speedTitleText,
            AppCompatTextView remainUnitText) {

        super(component, root, localFieldCount);

        this.cancelButton = btnCancel;

        this.progressBar = progressBar;

        this.infoText = infoText;

        this.percentageText = percentageText;
        this.transferredText = transferredText;

        this.speedText = speedText;
        this.remainTitleText = remainTitleText;
        // remainUnitText comes from the last constructor argument, not from remainUnitLabel, so a
        // subclass must pass the view it wants updated in that final position.
        this.remainUnitText = remainUnitText;
    }

    public abstract void setTransferredCount(int value);
    public abstract void setProgress(@Nullable Integer percentage);

    public abstract void setTotalBytes(@Nullable Long totalBytes);
    public abstract void setRemainBytes(@Nullable Long remainBytes);

}
