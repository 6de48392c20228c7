/*
 * Holds the views of a feedback form: content and email input fields, a submit button, an image
 * view, a progress bar and a toolbar kept as a plain View. It declares no bound variables, so it
 * carries no model state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class EditFeedbackBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final AppCompatEditText contentField;
    public final AppCompatEditText emailField;
    public final AppCompatImageView imageView;
    public final ProgressBar progressBar;
    /**
     * Held as a plain View, so toolbar-specific calls need a cast.
     */
    public final View toolbarView;

    public EditFeedbackBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton button, final AppCompatEditText contentField, final AppCompatEditText emailField, final AppCompatImageView imageView, final ProgressBar progressBar, final View toolbarView, final AppCompatTextView tipText, final AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.contentField = contentField;
        this.emailField = emailField;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.toolbarView = toolbarView;
    }
}
