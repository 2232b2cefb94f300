/*
 * Entry activity that sets no layout, opens MaxSplashActivity and finishes itself.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActivityNavigator

class MaxLaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityNavigator.navigate(
            this,
            MaxSplashActivity::class.java,
            finishCurrent = true
        )
    }
}
