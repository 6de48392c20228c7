package app.scan.core;

/**
 * Optional hook of the barcode reader for frames that held no code.
 */
public interface ScanResultCallback {}
