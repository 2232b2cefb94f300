/*
 * Shows the size reported by the first guide page as a number and a unit, and offers two exits.
 * Skip goes to the main screen with fromDoor set, and boost starts the cleaner's boost flow;
 * EventReporter logs each click first.
 */
package com.lanmelix.maxclean.master.ui.activity

import androidx.core.os.bundleOf
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxGuideSecondBinding
import kotlin.random.Random
import unnamed.ActivityNavigator
import unnamed.EventReporter
import unnamed.formatSize
import unnamed.onClickWithDebounce

class MaxGuideSecondActivity : MaxBaseActivity<ActivityMaxGuideSecondBinding>() {
    /**
     * Falls back to a random size only when the TOTAL_SIZE extra is absent.
     */
    private val totalSize by lazy {
        intent.getLongExtra(
            "TOTAL_SIZE",
            randomSize()
        )
    }

    /**
     * Picks a byte count between 1,000,000 and 100,000,000 inclusive.
     */
    private fun randomSize(): Long = IntRange(1000000, 100000000).random(Random.Default).toLong()

    override fun onBindingCreated(binding: ActivityMaxGuideSecondBinding) {
        resetStatusBar()
        setLightStatusBar()
        val formattedSize =
            if (totalSize == 0L) formatSize(randomSize()) else formatSize(totalSize)
        binding.maxFTitle1.text = formattedSize.value
        binding.maxFTitle2.text = formattedSize.unit
        binding.maxFTitle3.onClickWithDebounce {
            EventReporter.logEvent(this, "guide_skip")
            val bundle = bundleOf("fromDoor" to true)
            ActivityNavigator.navigate(
                this,
                MaxMainActivity::class.java,
                bundle,
                true
            )
        }
        binding.maxFSunbmit.onClickWithDebounce {
            EventReporter.logEvent(this, "guide_boost")
            MaxCleanActivity.startBoostFromGuide(this)
        }
    }
}
