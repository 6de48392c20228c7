/*
 * Click handler for the main screen's send button that checks the storage write permission and
 * posts one of two event codes to the view model: 0 when not granted, 14 when granted.
 */
package app.screen.main;

import android.content.pm.PackageManager;
import android.view.View;

import com.sylerio.copy_data.ui.App;
import com.sylerio.copy_data.ui.activity.main.MainActivity;

import app.ui.common.ConsumableEvent;

import kotlin.jvm.internal.Intrinsics;

public final class SendClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ReceiveSendViewModel viewModel = activity.getViewModel();
        boolean granted = false;
        // Any result other than PERMISSION_GRANTED, including denied, counts as not granted.
        if (((App) viewModel.getApplication()).checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }

        if (!granted) {
            viewModel.events.setValue(new ConsumableEvent<>(0));
        } else {
            viewModel.events.setValue(new ConsumableEvent<>(14));
        }

    }

    public SendClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
