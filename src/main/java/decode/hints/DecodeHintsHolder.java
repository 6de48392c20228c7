/*
 * Empty class with no fields or methods.
 */
package decode.hints;

public class DecodeHintsHolder {}
