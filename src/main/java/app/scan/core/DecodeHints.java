/*
 * Fills one shared EnumMap in the static initializer, once, when the class is first loaded. The
 * map stays mutable, so code that reads DEFAULT_HINTS sees these three entries unless something
 * changes it.
 */
package app.scan.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import decode.hints.DecodeHintsHolder;

/**
 * Hints the barcode reader starts with: QR codes only, in UTF-8, trying harder.
 */
public final class DecodeHints extends DecodeHintsHolder {
    /**
     * EnumMap keeps its keys in DecodeHintType declaration order and rejects null keys.
     */
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        DEFAULT_HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        DEFAULT_HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        DEFAULT_HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }
}
