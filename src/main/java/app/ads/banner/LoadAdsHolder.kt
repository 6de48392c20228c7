/*
 * Holds an optional action that ad loading can invoke later.
 */
package app.ads.banner

class LoadAdsHolder {
    var loadAction: (() -> Unit)? = null
}
