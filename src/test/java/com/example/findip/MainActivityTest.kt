/*
 * Robolectric tests of MainActivity's Wi-Fi status screen and its refresh button. The first fakes
 * a connected Wi-Fi state on the shadow WifiManager before launching the activity, then checks the
 * text, button and toast. The second clicks the button and checks that the activity relaunches
 * itself.
 */
package com.example.findip

import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import java.net.InetAddress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.setupActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun connectedShowsIp() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("10.0.0.7"))
        shadowOf(info).setNetworkId(3)
        // This must come before setupActivity, which runs the activity through create, start and
        // resume, so the activity reads this connection info on launch.
        shadowOf(getApplication().getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        val activity = setupActivity(MainActivity::class.java)
        assertEquals("Current Wi-Fi IP Address is:- 10.0.0.7",
            activity.findViewById<TextView>(R.id.textIp).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fab).visibility)
        assertEquals("Wi-fi Enabled & Connected", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refreshRelaunchesApp() {
        // No connection info is set here, so the activity starts with the shadow WifiManager's
        // default state.
        val activity = setupActivity(MainActivity::class.java)
        activity.findViewById<View>(R.id.fab).performClick()
        assertEquals(MainActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        // Passes only if the click also called finish on the current activity.
        assertTrue(activity.isFinishing)
    }
}
