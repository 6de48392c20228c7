package app.ui.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.R;

/**
 * Confirmation dialog binding; no values are bound, so c() only clears the dirty state.
 */
public class DialogConfirmBinding extends DetailBaseBinding {

    public final ConstraintLayout rootLayout;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.scroll, 2);
        viewIds.put(R.id.tv_content, 3);
        viewIds.put(R.id.overlay, 4);
        viewIds.put(R.id.tv_tip, 5);
        viewIds.put(R.id.btn_done, 6);
        viewIds.put(R.id.btn_cancel, 7);
    }

    public DialogConfirmBinding(h.n.d_2 bindingComponent, View root) {
        // The array has 8 slots: slot 0 is the root and slots 1 to 7 follow the viewIds values.
        Object[] tmp = ViewDataBinding.k(
                bindingComponent, root, 8, null, viewIds);

        super(bindingComponent, root, 0,
                (MaterialButton) tmp[7],
                (MaterialButton) tmp[6],
                (View) tmp[4],
                (NestedScrollView) tmp[2],
                (AppCompatTextView) tmp[3],
                (AppCompatTextView) tmp[5],
                (AppCompatTextView) tmp[1]);

        rootLayout = (ConstraintLayout) tmp[0];
        // Only the root tag is cleared, which marks it as taken by this binding.
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        h();
    }


    @Override
    public void h() {
        synchronized (this) {
            // 0x1 is the only flag; c() clears it without touching any view.
            dirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void c() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
