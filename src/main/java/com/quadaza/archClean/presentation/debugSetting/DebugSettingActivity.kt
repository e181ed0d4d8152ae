/*
 * Provides a debug screen for editing the server address, port, login and password kept in Prefs,
 * plus a test-data switch, a reset of remote settings and shortcuts to other debug screens. A
 * companion helper posts a notification whose tap opens this screen. Each save button writes one
 * field from its EditText into Prefs and then calls updateVIew so the labels re-read Prefs.
 * Address and port saves also call ValsaRexLifeApplication.pointTcpAtServer after the write.
 */
package com.quadaza.archClean.presentation.debugSetting

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView

import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.archClean.utils.NotificationUtils
import com.quadaza.ui.activity.Main
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.data.prefs.Prefs

import org.jetbrains.anko.startActivity

class DebugSettingActivity : AppCompatActivity() {
    companion object {
        /**
         * The channel is registered through NotificationUtils before the builder takes its channel
         * id, since newer Android versions drop notifications posted to an unregistered channel.
         */
        fun openNot(context: Context) {

            val nm = ValsaRexLifeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;
            NotificationUtils.addShannel(nm)
            val b = NotificationCompat.Builder(ValsaRexLifeApplication.getContext(), NotificationUtils.getCHANNEL_ID())

            b.setSmallIcon(com.example.onboarding.R.drawable.icon_on)
            b.setContentTitle("Только в дебаге")
            b.setContentText("Дебаг настройки")
            b.priority = Notification.PRIORITY_MAX
            val intent = Intent(context, DebugSettingActivity::class.java)

            // Create the TaskStackBuilder
            val stackBuilder = TaskStackBuilder.create(ValsaRexLifeApplication.getContext())
                .addParentStack(Main::class.java)
                .addNextIntent(intent)

// Get the PendingIntent containing the entire back stack
            val resultPendingIntent: PendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT);
            // A tap launches a back stack made of Main's manifest-declared parents followed by
            // this screen's intent. FLAG_UPDATE_CURRENT with request code 0 reuses any earlier
            // matching PendingIntent.
            b.setContentIntent(resultPendingIntent)
            val notification = b.build()
            notification.tickerText = "Дебаг настройки"
            // The flag is OR-ed in so flags already set by build() stay, and the notification is
            // removed once tapped.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            // A fixed id makes a repeat call replace the earlier notification rather than add a
            // second one.
            nm.notify(100924, notification)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.debug_setting_activity)
        super.onCreate(savedInstanceState)
        updateVIew()
        val btnClearAdress = findViewById<Button>(R.id.debug_setting_activity_button_save)
        btnClearAdress.setOnClickListener {
            val editText = findViewById<EditText>(R.id.debug_setting_activity_edit_text_adress)
            Prefs.DEBUG_ADDRESS.set(editText.text.toString())
            // Called after the Prefs write, so any read of DEBUG_ADDRESS it makes sees the new
            // value.
            ValsaRexLifeApplication.pointTcpAtServer()
            updateVIew()

        }
        val btnClearPort = findViewById<Button>(R.id.debug_setting_activity_button_save_port)
        btnClearPort.setOnClickListener {
            val editText = findViewById<EditText>(R.id.debug_setting_activity_edit_text_adress_port)
            // Empty or non-numeric input, e.g. "" or "80a", makes toIntOrNull return null, so the
            // click ends without touching Prefs, the connection or the labels.
            val port = editText.text.toString().toIntOrNull() ?: return@setOnClickListener
            Prefs.DEBUG_PORT.set(port)
            ValsaRexLifeApplication.pointTcpAtServer()
            updateVIew()

        }
        val btnClearLogin = findViewById<Button>(R.id.debug_setting_activity_button_save_login)
        btnClearLogin.setOnClickListener {
            val editText = findViewById<EditText>(R.id.debug_setting_activity_edit_text_login)
            // Unlike address and port, saving the login only updates Prefs and the label.
            Prefs.DEBUG_LOGIN.set(editText.text.toString())
            updateVIew()

        }
        val btnClearPassword = findViewById<Button>(R.id.debug_setting_activity_button_save_pass)
        btnClearPassword.setOnClickListener {
            val editText = findViewById<EditText>(R.id.debug_setting_activity_edit_text_pass)
            Prefs.DEBUG_PASSWORD.set(editText.text.toString())
            updateVIew()

        }
        findViewById<Button>(R.id.debug_setting_activity_button_open_youtube).setOnClickListener {
            startActivity<PlayerViewDemoActivity>()

        }
        val switchCompetitions = findViewById<Switch>(R.id.switchCompetitionsTestData)
        // The switch starts from the stored value, and each toggle writes straight to Prefs
        // without a save button.
        switchCompetitions.isChecked = Prefs.USE_TEST_DATA.getBool()
        switchCompetitions.setOnCheckedChangeListener { _, isChecked ->
            Prefs.USE_TEST_DATA.set(isChecked)
        }

        // Reset every remotely configured preference to its default
        findViewById<Button>(R.id.zeroMobileConfig).setOnClickListener {
            // Entries whose isRemote is false are untouched, and the labels are not refreshed
            // afterwards.
            Prefs.values().filter { it.isRemote }.forEach {
                it.setDefault()
            }
        }
        val addTestComp = findViewById<Button>(R.id.addCompetition)

        addTestComp.setOnClickListener {
            startActivity<DebugCompTestSettingActivity>()
        }


    }

    /**
     * Shows the stored Prefs values, not what is typed in the fields, and runs at start and after
     * each save.
     */
    private fun updateVIew() {

        val textVeiw = findViewById<TextView>(R.id.debug_setting_activity_text_view_adress)
        textVeiw.text = "адрес:${Prefs.DEBUG_ADDRESS.getStr()}"

        val textVeiwPort = findViewById<TextView>(R.id.debug_setting_activity_text_view_adress_port)
        textVeiwPort.text = "порт:${Prefs.DEBUG_PORT.getInt()}"

        val textVeiwLogin = findViewById<TextView>(R.id.debug_setting_activity_text_view_login)
        textVeiwLogin.text = "логин:${Prefs.DEBUG_LOGIN.getStr()}"

        val textVeiwPassword = findViewById<TextView>(R.id.debug_setting_activity_text_view_pass)
        textVeiwPassword.text = "пароль:${Prefs.DEBUG_PASSWORD.getStr()}"


    }

}
