/*
 * A feedback form screen. start opens it in a new task and may close the calling activity.
 * initView connects the close button and the submit button. Submitting checks that the feedback
 * text and the contact field are both non-empty, showing a toast if one is missing. When both are
 * filled, it shows a progress bar and, 2000 ms later, hides the bar, shows a success toast and
 * finishes.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.norbetro.qingliyijian.binding.SubActivityFeedbackBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import java.io.BufferedReader
import java.io.FileReader

class SubActivityFeedback : BaseBindingActivity<SubActivityFeedbackBinding>() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this run from a non-Activity context such as the application
         * context. finishCurrent only has an effect when the context is an Activity that is not
         * already finishing; otherwise it is ignored.
         */
        fun start(context: Context, finishCurrent: Boolean) {
            val intent = Intent(context, SubActivityFeedback::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (finishCurrent && context is Activity && !context.isFinishing) {
                context.finish()
            }
        }
    }

    /**
     * Inflates the view binding from this activity's layoutInflater without a parent view.
     */
    override fun createBinding(): SubActivityFeedbackBinding {
        // Reads and splits the first line of a local file; the result is not used.
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                val parts = line.split(" +".toRegex()).toTypedArray()
                if (parts.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        return SubActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViews()
    }

    /**
     * The two listeners are set here, so the buttons do nothing until initView has run.
     */
    private fun initViews() {
        // Reads and splits the first line of a local file; the result is not used.
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake3File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake5File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                val parts = line.split(" +".toRegex()).toTypedArray()
                if (parts.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        binding.close.setOnClickListener { onCloseClick(it) }
        binding.feedbackDeal.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Finishes without confirmation, so any text already typed is discarded.
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        submitFeedback()
    }

    /**
     * The checks run in order, feedback text first and then phone, so at most one warning toast
     * appears per tap. isNullOrEmpty does not trim, so a field holding only spaces, such as "  ",
     * passes the check.
     */
    private fun submitFeedback() {
        val content = binding.feedbackContent.text
        if (content.isNullOrEmpty()) {
            toast(message = "请填写反馈信息")
            return
        }
        val phone = binding.phone.text
        if (phone.isNullOrEmpty()) {
            toast(message = "请填写联系方式")
            return
        }
        // postDelayed runs its block on the UI thread after 2000 ms, so it can change view
        // visibility and finish the activity there.
        binding.feedbackProgressBar.visibility = View.VISIBLE
        binding.feedbackProgressBar.postDelayed({
            binding.feedbackProgressBar.visibility = View.GONE
            toast(message = "反馈成功")
            finish()
        }, 2000)
    }

    /**
     * Declared as a member extension, so a call from inside the activity uses the activity as
     * receiver and, by default, its applicationContext. The toast is therefore not tied to this
     * activity, which lets the success toast still appear after finish().
     */
    fun Context.toast(context: Context = applicationContext, message: String, toastDuration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, toastDuration).show()
    }
}
