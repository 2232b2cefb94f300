package com.lanmelix.maxclean.master.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.openActivity

class MaxLaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry screen that forwards straight to MaxSplashActivity and finishes itself.
        openActivity(
            MaxSplashActivity::class.java,
            finish = true
        )
    }
}
