/*
 * Decodes a centred square of a YUV camera frame with a ZXing MultiFormatReader. decode sizes the
 * square from cropRatio, and decodeRegion wraps that region as a luminance source, applies the
 * hints and times the attempt. decodeInternal tries a HybridBinarizer first and, when tryHarder is
 * set, a GlobalHistogramBinarizer. Any failure yields null, and the shared reader is reset after
 * each attempt.
 */
package barcode.decode;

import app.scan.core.DecodeHints;
import app.scan.core.ScanResultCallback;
import app.logging.Logger;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;
import java.util.Objects;

public class MultiFormatBarcodeReader extends AbstractBarcodeReader {
    public boolean tryHarder = true;
    public float cropRatio = 0.8f;
    public ScanResultCallback callback = null;
    public Map<DecodeHintType, ?> hints = DecodeHints.DEFAULT_HINTS;
    public MultiFormatReader reader = new MultiFormatReader();

    @Override
    public Result decode(final byte[] data, final int width, final int height) {
        // E.g. a 1280 by 720 frame with ratio 0.8 gives size 576, left (1280 - 576) / 2 = 352 and
        // top (720 - 576) / 2 = 72.
        final int size = (int) (Math.min(width, height) * this.cropRatio);
        return this.decodeRegion(data, width, height, (width - size) / 2, (height - size) / 2, size, size);
    }

    public Result decodeRegion(final byte[] data, final int dataWidth, final int dataHeight, final int left, final int top, final int width, final int height) {
        Result result = null;
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            // decodeWithState reuses the hints set here, so they are set again before every
            // attempt.
            this.reader.setHints(this.hints);
            result = this.decodeInternal(new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false), this.tryHarder);
            if (result == null) {
                final ScanResultCallback callback = this.callback;
                if (callback != null) {
                    if (result == null) {
                        Objects.requireNonNull(callback);
                    }
                    if (result == null) {
                        Objects.requireNonNull(this.callback);
                    }
                }
            }
            if (result != null) {
                Logger.debug("Found barcode in " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
            }
        } catch (Exception ex) {
            // a failed decode yields no result
        } finally {
            // Runs even when decoding throws, so the next frame starts from a reset reader.
            this.reader.reset();
        }
        return result;
    }

    public final Result decodeInternal(final LuminanceSource source, final boolean tryHarder) {
        Result result = null;
        try {
            final BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // A not-found or checksum failure surfaces as an exception and leaves result null.
            result = this.reader.decodeWithState(bitmap);
        } catch (Exception ex) {
            // a failed decode yields no result
        }
        // The second pass binarizes with one global threshold and runs only when the first found
        // nothing.
        if (tryHarder && result == null) {
            try {
                final BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                result = this.reader.decodeWithState(bitmap);
            } catch (Exception ex) {
                // a failed decode yields no result
            }
        }
        return result;
    }
}
