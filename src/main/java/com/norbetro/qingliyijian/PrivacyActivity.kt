/*
 * Shows a consent screen whose two text views render formatted HTML with links to a privacy policy
 * and a user agreement, restyled in the app's main color without underlines. Accepting stores
 * consent, starts SplashActivity and closes this screen. Declining opens a dialog whose negative
 * button closes it. Back presses are ignored. Link styling goes through linkifySpans, which lays
 * an AgreementHelperSpan over each parsed URLSpan's range.
 */
package com.norbetro.qingliyijian

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.norbetro.qingliyijian.binding.ActivityPrivacyBinding
import com.wangwangcleanmaster.wangcaifastclean.R

class PrivacyActivity : AppCompatActivity() {


    companion object {
        private const val userAgreementUrl = "https://policy.example/doc/user-agreement"
        private const val privacyPolicyUrl = "https://policy.example/doc/privacy-policy"

        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which happens in setContentView inside onCreate, once the layout
     * inflater is available.
     */
    private val binding by lazy { ActivityPrivacyBinding.inflate(layoutInflater) }
    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside with(binding) the receiver is the binding, so the activity is kept as that for
        // contexts, launching and finish.
        val that = this
        setContentView(binding.root)
        with(binding) {
            tvConfirm.setOnClickListener {
                // Consent is stored both under privacy in my_app and through SettingPrefs before
                // SplashActivity starts; finish then drops this screen from the back stack.
                getSharedPreferences("my_app", MODE_PRIVATE).edit()
                    .putBoolean("privacy", true).apply()
                SettingPrefs.acceptPrivacy()
                SplashActivity.start(that)
                that.finish()
            }
            tvDisAgree.setOnClickListener {
                val builder = AlertDialog.Builder(
                    that
                )
                builder.setTitle("无权限说明")
                builder.setMessage(
                    "很抱歉的告诉您，您需要同意本隐私政策才能继续使用\n您若不同意本地隐私政策，很遗憾我们将无法为您提供服务"
                )
                builder.setPositiveButton("查看隐私信息") { dialog: DialogInterface, which: Int ->
                }
                builder.setNegativeButton("不同意并退出") { dialog: DialogInterface, which: Int ->
                    that.finish()
                }
                builder.show()
            }

            tvDes.let {
                // The privacy policy address is format argument one and the user agreement address
                // is argument two; HtmlCompat turns the formatted markup into spans, links
                // becoming URLSpans.
                val text = getString(R.string.policy_splash_agree, privacyPolicyUrl, userAgreementUrl)
                val sp =
                    SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)).apply {
                        linkifySpans()
                    }

                it.text = sp
                it.highlightColor = ContextCompat.getColor(it.context, R.color.main_color)
                // LinkMovementMethod is needed for link taps to reach the spans' onClick.
                it.movementMethod = LinkMovementMethod.getInstance()
            }

            tvDesFirst.let {
                val text = getString(R.string.policy_splash_agree_content, privacyPolicyUrl, userAgreementUrl)
                val sp =
                    SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)).apply {
                        linkifySpans()
                    }

                it.text = sp
                it.highlightColor = ContextCompat.getColor(it.context, R.color.main_color)
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }


    }

    /**
     * Not calling super swallows the back key, so the user must pick a button.
     */
    override fun onBackPressed() {
    }


    /**
     * getSpans returns an array, so spans added by replaceUrlSpan during the loop are not visited.
     */
    fun SpannableStringBuilder.linkifySpans() {
        getSpans(
            0,
            length,
            URLSpan::class.java
        ).forEach { urlSpan ->
            replaceUrlSpan(
                urlSpan = urlSpan,
                linkTextColor = R.color.main_color,
                linkTextUnderline = false
            )
        }
    }

    fun SpannableStringBuilder.replaceUrlSpan(
        urlSpan: URLSpan,
        @ColorRes linkTextColor: Int,
        linkTextUnderline: Boolean,
    ) {
        // The new span reuses the original's start, end and flags; the original URLSpan stays in
        // place.
        setSpan(
            AgreementHelperSpan(
                context = this@PrivacyActivity,
                colorRes = linkTextColor,
                isUnderlineText = linkTextUnderline,
                urlSpan = urlSpan,
                url = urlSpan.url,
            ),
            getSpanStart(urlSpan),
            getSpanEnd(urlSpan),
            getSpanFlags(urlSpan)
        )
    }


    class AgreementHelperSpan(
        private val context: Context,
        @ColorRes private val colorRes: Int,
        private val isUnderlineText: Boolean,
        urlSpan: URLSpan,
        url: String,
    ) : URLSpan(url) {
        /**
         * super sets the paint's default link color and underline, which are then overwritten;
         * clicking is inherited from URLSpan.
         */
        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            val color = ContextCompat.getColor(context, colorRes)
            tp.isUnderlineText = isUnderlineText
            tp.color = color
        }
    }

}
