/*
 * Shows the device's Wi-Fi IPv4 address on launch, or a not-connected message with a refresh
 * button. The IP is read once, Wi-Fi is switched on, and then a second read's network ID together
 * with that IP picks the branch. The refresh button relaunches the app's own launch intent and
 * finishes this activity.
 */
package com.example.findip

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.floatingactionbutton.FloatingActionButton

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val ipText = findViewById<TextView>(R.id.textIp)//text view

        val wifiManager =
            this.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val fabButton = findViewById<FloatingActionButton>(R.id.fab)

        val info = wifiManager.connectionInfo
        val ip = Formatter.formatIpAddress(info.ipAddress)
        wifiManager.isWifiEnabled =
            true // force wifi to enable

        val info2 = wifiManager.connectionInfo
        // Either a network ID of -1 or a zero IP alone is enough to show the refresh branch.
        if (info2.networkId == -1 || ip == "0.0.0.0") {

            ipText.text = "Not Connected To Wi-fi \nClick on Refresh Button \nto Restart App"

            fabButton.visibility = View.VISIBLE
            // restart the app through its launch intent
            fabButton.setOnClickListener {
                val launchIntent =
                    baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)!!
                // These flags start the launch activity afresh, and finish() drops this instance
                // so a new onCreate reruns the whole check.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@MainActivity.startActivity(launchIntent)
                this@MainActivity.finish()
            }
        } else {
            // connected: hide the refresh button and show the IP address
            fabButton.visibility = View.GONE
            Toast.makeText(
                this,
                "Wi-fi Enabled & Connected",
                Toast.LENGTH_SHORT
            ).show()
            ipText.text = "Current Wi-Fi IP Address is:- " + ip
        }
    }
}
