/*
 * Starts MainActivity on launch and finishes at once, so Back from MainActivity does not return to
 * this screen.
 */
package com.file.manager.expert.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The launcher: opens MainActivity. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
