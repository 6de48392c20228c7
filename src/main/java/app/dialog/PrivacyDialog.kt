/*
 * Privacy consent dialog. It joins five string resources into one tip sentence and turns the
 * user-agreement and privacy-policy parts into clickable spans routed to the host's listeners. It
 * also fills the title, the body and a gradient overlay. Accept runs its callback and closes the
 * dialog; reject only runs its callback, and taps outside never cancel it.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.DetailBaseBinding
import com.sylerio.copy_data.R

class PrivacyDialog : DialogFragment() {

    companion object {
        private const val defaultStyle = DialogFragment.STYLE_NO_FRAME
    }

    /**
     * Set by the host; it is not restored on recreation, leaving the buttons and links inert.
     * Accepting closes the dialog.
     */
    var listeners: PrivacyCallbacks? = null
    /**
     * Set in onCreateView and read in onViewCreated, which the fragment calls after it.
     */
    private lateinit var binding: DetailBaseBinding

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setStyle(
            defaultStyle,
            R.style.TransparentDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_privary_agreement,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val head = requireContext().getString(R.string.privacy_tip_header)
        val userAgreement = requireContext().getString(R.string.privacy_tip_userAgreement)
        val and = requireContext().getString(R.string.privacy_tip_and)
        val privacy = requireContext().getString(R.string.privacy_tip_privacyPolicy)
        val tail = requireContext().getString(R.string.privacy_tip_tail)

        // Order matters: the span offsets below are sums of these part lengths, so they must
        // follow the concatenation order.
        val content = head + userAgreement + and + privacy + tail
        val sp = SpannableStringBuilder(content)
        val agreementLink = object : ClickableSpan() {

            override fun onClick(widget: View) {
                listeners?.onUserAgreementClick?.invoke("")
            }

            // Restyles only the link text: link colour, no underline and no shadow, on top of the
            // defaults that super applies.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#0066ff")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }

        }
        val privacyLink = object : ClickableSpan() {

            override fun onClick(widget: View) {
                listeners?.onPrivacyPolicyClick?.invoke("")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#0066ff")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }

        }
        // Example: with head of 5, userAgreement of 4 and and of 1 characters, the agreement link
        // covers [5, 9) and the privacy link starts at 10. EXCLUSIVE_EXCLUSIVE keeps the spans
        // from growing when text is inserted at their edges.
        sp.setSpan(
            agreementLink,
            head.length,
            head.length + userAgreement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            privacyLink,
            head.length + userAgreement.length + and.length,
            head.length + userAgreement.length + and.length + privacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textTip.text = sp
        // Without a LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
        binding.textTip.movementMethod = LinkMovementMethod()
        binding.apply {
            textTitle.setText(R.string.app_name)
            textContent.text = resources.getString(R.string.privacy_content, getString(R.string.app_name))
            // The overlay fades from white at the bottom to the second colour at the top.
            overlay.background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(Color.WHITE, Color.parseColor("#adffffff"))
            )
            btnPositive.setOnClickListener {
                listeners?.onAccept?.invoke()
                dismiss()
            }
            // Reject does not dismiss; closing after a rejection is left to the listener.
            btnNegative.setOnClickListener {
                listeners?.onReject?.invoke()
            }
        }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ) = super.onCreateDialog(savedInstanceState).apply {
        setCanceledOnTouchOutside(false)
    }

}
