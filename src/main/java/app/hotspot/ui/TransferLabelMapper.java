/*
 * Maps a Boolean to a string resource id: true gives the receive-file label and false the
 * send-file label, through one shared instance.
 */
package app.hotspot.ui;

import androidx.arch.core.util.Function;

import com.sylerio.copy_data.R;

import kotlin.jvm.internal.Intrinsics;

public final class TransferLabelMapper implements Function<Boolean, Integer> {
    public static final TransferLabelMapper INSTANCE = new TransferLabelMapper();

    @Override
    public final Integer apply(Boolean it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return it ? R.string.receive_file : R.string.send_file;
    }
}
