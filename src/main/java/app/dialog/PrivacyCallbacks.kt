/*
 * Optional host actions for PrivacyDialog's accept and reject buttons and its two text links.
 */
package app.dialog

class PrivacyCallbacks {
    var onAccept: (() -> Unit)? = null
    var onReject: (() -> Unit)? = null
    var onUserAgreementClick: ((String) -> Unit)? = null
    var onPrivacyPolicyClick: ((String) -> Unit)? = null

}
