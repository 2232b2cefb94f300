/*
 * Rate-us screen. Its button opens the app's store listing by market URI and falls back to the web
 * listing through AppListProvider.openUrl when that launch throws. The close and later buttons
 * both just finish the screen.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.Intent
import android.net.Uri
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxRateUsBinding
import unnamed.AppListProvider
import unnamed.onClickWithDebounce

class MaxRateUsActivity : MaxBaseActivity<ActivityMaxRateUsBinding>() {

    override fun onBindingCreated(binding: ActivityMaxRateUsBinding) {
        resetStatusBar()
        setDarkStatusBar()
        binding.maxRateusBtn.onClickWithDebounce {
            // startActivity throws when no app handles the market scheme; the catch then sends the
            // user to the same listing over https.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                AppListProvider.openUrl(
                    this,
                    "https://play.google.com/store/apps/details?id=$packageName"
                )
            }
        }
        binding.maxRateusClose.onClickWithDebounce {
            finish()
        }
        binding.maxLater.onClickWithDebounce {
            finish()
        }
    }
}
