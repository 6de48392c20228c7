/*
 * Base reader that decodes a width by height frame of raw bytes into a ZXing Result.
 */
package barcode.decode;

import com.google.zxing.Result;

public abstract class AbstractBarcodeReader implements BarcodeReader {
    public abstract Result decode(byte[] data, int width, int height);
}
