/*
 * Shows one random entry from a string-array resource and lets the user draw another entry or copy
 * the shown text to the clipboard. The start helper passes the list choice as an int extra under
 * "bean", and initView reads it back and loads the matching array into texts. The first display
 * and the next button both go through showRandomItem.
 */
package com.jaldatra.featuremore.module.joke

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.norbetro.qingliyijian.binding.MoreJokeBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.show
import com.wangwangcleanmaster.wangcaifastclean.R

import kotlin.random.Random

class MoreJokeActivity : BaseBindingActivity<MoreJokeBinding>() {

    companion object {
        /**
         * The type picks the list: 0 shows jokes, any other value shows the honey list.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, MoreJokeActivity::class.java)
            // The key must match the one read in initView. An intent without this extra reads as 0
            // there, which selects the joke list.
            intent.putExtra("bean", type)
            context.startActivity(intent)
        }
    }

    private var texts: Array<String>? = null

    override fun createBinding() = MoreJokeBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // Once texts is cleared, a later showRandomItem call sets the text to null instead of
        // picking an item.
        texts = null
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentStatusBar()
        val type = intent.getIntExtra("bean", 0)
        texts = resources.getStringArray(if (type == 0) R.array.joke else R.array.honey)

        showRandomItem()
        binding.nextButton.setOnClickListener {
            showRandomItem()
        }
        binding.copyButton.setOnClickListener {
            try {
                // Any exception thrown while copying or showing the message is caught and ignored,
                // so the user sees nothing in that case.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label follows the same type as the list, and the copied text is
                // whatever contentText shows at the moment of the click.
                val clip = ClipData.newPlainText(
                    if (type == 0) getString(R.string.feature_more_random_joke) else getString(R.string.feature_more_random_love_talk),
                    binding.contentText.text
                )
                clipboard.setPrimaryClip(clip)
                getString(R.string.has_copyed).show()
            } catch (e: Exception) {

            }
        }

    }

    private fun showRandomItem() {
        // This yields null text when texts is null, and random throws on an empty array.
        binding.contentText.text = texts?.random(Random)
    }

}
