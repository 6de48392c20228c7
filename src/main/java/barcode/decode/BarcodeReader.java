/*
 * Marker interface with no members; AbstractBarcodeReader implements it.
 */
package barcode.decode;

public interface BarcodeReader {}
