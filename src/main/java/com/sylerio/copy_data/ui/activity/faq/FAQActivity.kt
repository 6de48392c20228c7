/*
 * Shows a fixed list of four questions built from string resources, each with one or two answers,
 * and connects the back arrow and the feedback button to listeners that receive this activity.
 */
package com.sylerio.copy_data.ui.activity.faq

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screen.faq.FAQModel
import app.screen.faq.FaqAdapter
import app.screen.faq.FaqCloseListener
import app.screen.faq.FaqFeedbackListener
import app.screen.policy.BaseActivity
import com.sylerio.copy_data.R

class FAQActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before the findViewById calls below; without it they find
        // nothing and the adapter assignment throws.
        setContentView(R.layout.activity_faq)
        // Each question is shown with its answers listed under it.
        findViewById<RecyclerView>(R.id.recycler).adapter = FaqAdapter(
            listOf(
                FAQModel(R.string.faq_question_connect, listOf(R.string.faq_answer_connect_1, R.string.faq_answer_connect_2)),
                FAQModel(R.string.faq_question_folder, listOf(R.string.faq_answer_folder_1, R.string.faq_answer_folder_2)),
                FAQModel(R.string.faq_question_apps, listOf(R.string.faq_answer_apps_1)),
                FAQModel(R.string.faq_question_stopped, listOf(R.string.faq_answer_stopped_1))
            )
        )
        findViewById<View>(R.id.iv_back).setOnClickListener(FaqCloseListener(this))
        findViewById<View>(R.id.btn_feedback).setOnClickListener(FaqFeedbackListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
