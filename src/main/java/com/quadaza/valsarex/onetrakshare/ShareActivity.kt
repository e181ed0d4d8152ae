/*
 * Shows a shareable card for a model passed in the intent, lets the user switch it between light
 * and dark styles or open a photo screen, and shares a screenshot of the card as an image.
 * onCreate reads the model and places the matching BaseView in viewIn. The share button captures
 * that view as a bitmap and hands it to the presenter to save. onFileSaved receives a file path
 * and sends the file through the system share chooser. Storage permissions are checked before each
 * capture and requested with code 109 when missing, and the Rx click subscription lives in shareCS
 * until onDestroy clears it.
 */
package com.quadaza.valsarex.onetrakshare

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.jakewharton.rxbinding.view.RxView
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.photo.PhotoActivity
import com.quadaza.valsarex.onetrakshare.utils.ShareCS
import com.quadaza.valsarex.onetrakshare.utils.ShareICS
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ShareEvent

import java.io.File
import java.io.Serializable

import kotlinx.android.synthetic.main.share_activity.*

import org.jetbrains.anko.alert

import rx.Subscription

/**
 * Serves as the view for SharePresenter through IShareView, and as a holder of Rx subscriptions
 * through ShareICS, which it delegates to shareCS.
 */
class ShareActivity : MvpAppCompatActivity(), IShareView, ShareICS {

    val TAG ="ShareActivity"
    /**
     * Assigned by ShareActivity$$PresentersBinder, which supplies a local SharePresenter; this
     * class never sets it itself.
     */
    @InjectPresenter
    lateinit var presenter: SharePresenter

    /**
     * Incremented once per permitted share tap and only read in the onFileSaved log.
     */
    private var countClicks = 0

    /**
     * Stays null when the extra is missing or is not an IModel; then no card view is added and
     * baseView stays null too.
     */
    private var iModel: IModel? = null
    private var baseView: BaseView<*>? = null

    private val shareCS = ShareCS()


    companion object {


        // The cast to Serializable throws ClassCastException for a model that does not implement
        // it, before any activity starts.
        fun activityStart(context: Context, model: IModel) {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra(ARG_I_MODEL, model as Serializable)
            context.startActivity(intent)
        }

    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity)

        // The safe cast yields null instead of throwing when the extra is absent or has another
        // type.
        iModel = intent?.extras?.getSerializable(ARG_I_MODEL) as? IModel

        iModel?.let {
            AnalyticsUtils.sendAnalyticsOpenEvent(it, ShareEvent.SHARING_BTN_TAP)
            baseView = getViewByModelType(it)
            viewIn.addView(baseView as View?)
        }

        // Runs even without a model, so the style and share buttons then act on a null baseView.
        setupButtons()
        setToolbar()

    }


    /**
     * Does nothing for a null path or a missing file, so no chooser appears and the share button
     * stays disabled until the next onResume.
     */
    override fun onFileSaved(filePath: String?) {
        Log.d(TAG, "onFileSaved: countClicks = $countClicks")

        filePath?.let {
            val file = File(filePath)
            if (file.exists()) {
                val intent = Intent(Intent.ACTION_SEND)
                // A content URI from FileProvider lets the receiving app read the file; the
                // authority is the package name plus a fixed suffix, and getUriForFile throws
                // IllegalArgumentException if no declared provider with that authority covers the
                // path.
                val uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".com.quadaza.archClean.utils", file)
                intent.type = "image/*"
                // и добавляем Uri файла
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                iModel?.let {
                    // The share text is added only when a model is present.
                    intent.putExtra(Intent.EXTRA_TEXT, getSharedMessageByModelType(it))
                }

                startActivity(Intent.createChooser(intent, "Share image using"))
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar up arrow behaves like the back button.
        if (item != null && item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
        // Unsubscribes the share-click stream before the activity is torn down, so a late click
        // cannot reach a destroyed activity.
        clearCS()
        super.onDestroy()
    }

    override fun onResume() {
        Log.d(TAG, "onResume: ")
        // Re-enables the share button that each permitted share tap disables; returning from the
        // chooser resumes the activity and makes the button usable again.
        val buttonIn = findViewById<Button>(R.id.buttonSharing)
        buttonIn.isEnabled = true


        super.onResume()
    }


    override fun onStop() {
        Log.d(TAG, "onStop: ")
        super.onStop()
    }

    override fun onStart() {
        Log.d(TAG, "onStart: ")
        super.onStart()
    }

    private fun setToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }


    private fun setupButtons() {


        // make the style buttons square once their widths are known
        global_layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Called on every layout pass until all three buttons have a non-zero width; then it
            // removes itself and sets each height to a width, e.g. a white button 320 px wide
            // becomes 320 px tall.
            override fun onGlobalLayout() {
                val layoutWidth = button_white_style.width
                val oldLayoutWidth = button_black_style.width
                val photoLayoutWidth = button_photo_style.width
                // INVISIBLE rather than GONE keeps the photo button measured, so its width becomes
                // non-zero and the check below can still pass and remove the listener.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    button_photo_style.visibility = View.INVISIBLE
                }
                // The photo option is also hidden on API 19 and lower.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    button_photo_style.visibility = View.INVISIBLE
                }

                if (layoutWidth > 0 && oldLayoutWidth > 0 && photoLayoutWidth > 0) {
                    global_layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    button_white_style.layoutParams.height = layoutWidth
                    button_white_style.height = layoutWidth
                    button_black_style.layoutParams.height = oldLayoutWidth
                    button_black_style.height = oldLayoutWidth

                    // The photo button takes the white button's width as its height, not its own
                    // width.
                    button_photo_style.layoutParams.height = layoutWidth
                    button_photo_style.height = layoutWidth

                    // Asks for a new layout pass so the changed heights take effect.
                    global_layout.requestLayout()

                }
            }
        })



        (button_white_style?.background as? TransitionDrawable)?.startTransition(1)

        button_black_style.setOnClickListener {
            baseView?.showDarkStyle()
            AnalyticsUtils.sendAnalyticsOpenEvent(iModel, ShareEvent.TAP_DARK_SCHEME_SHARING)
            ValsarexAnalytics.send(EventAnalytics.TAP_DARK_SCHEME_SHARING)
            switchCheckIcon(button_white_style, button_black_style)
        }

        button_white_style.setOnClickListener {
            baseView?.showLightStyle()
            AnalyticsUtils.sendAnalyticsOpenEvent(iModel, ShareEvent.TAP_LIGHT_SCHEME_SHARING)
            ValsarexAnalytics.send(EventAnalytics.TAP_LIGHT_SCHEME_SHARING)
            switchCheckIcon(button_black_style, button_white_style)
        }

        button_photo_style.setOnClickListener {
            PhotoActivity.activityStart(this, iModel)
            AnalyticsUtils.sendAnalyticsOpenEvent(iModel, ShareEvent.TAP_PHOTO_SHARING)
            ValsarexAnalytics.send(EventAnalytics.TAP_PHOTO_SHARING)
            (button_photo_style?.background as TransitionDrawable).startTransition(200)
        }

        // Sharing runs in two steps: this tap captures and passes the bitmap to the presenter, and
        // the actual share happens later in onFileSaved.
        val buttonShare = RxView.clicks(buttonSharing).subscribe { response ->
            if (isPermissionsGranted()) {
                countClicks += 1
                // With a null baseView the bitmap is null and nothing is saved, but analytics are
                // still sent and the button is still disabled.
                val bitmap = takeScreenshot(baseView as View?)
                bitmap?.let {
                    val appName = resources.getString(R.string.app_name)
                    presenter.saveBitmapToFile(bitmap, appName)
                }
                AnalyticsUtils.sendAnalyticsOpenEvent(iModel, ShareEvent.TAP_SHARE_BTN_SHARING)
                ValsarexAnalytics.send(EventAnalytics.TAP_SHARE_BTN_SHARING)
                val buttonIn = findViewById<Button>(R.id.buttonSharing)
                // Disabling blocks repeat taps while a save and share are in progress; onResume
                // turns it back on.
                buttonIn.isEnabled = false
            } else {
                // The tap is not retried after the permissions are granted, so the user must tap
                // share again.
                askPermissions()
            }
        }
        addCS(buttonShare)

    }

    /**
     * Moves the check mark: resetView returns to its first drawable layer at once, startView fades
     * to its second over 200 ms; backgrounds that are not TransitionDrawable are skipped.
     */
    private fun switchCheckIcon(resetView: View?, startView: View?) {
        (resetView?.background as? TransitionDrawable)?.resetTransition()
        (startView?.background as? TransitionDrawable)?.startTransition(200)
    }

    /**
     * Returns null for a null view; otherwise it copies the view's drawing cache into a new
     * bitmap, because disabling the cache releases the cached bitmap.
     */
    private fun takeScreenshot(view: View?): Bitmap? {
        Log.d(TAG, "takeScreenshot: ")
        var bitmap: Bitmap? = null
        view?.let {
            view.isDrawingCacheEnabled = true
            bitmap = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled = false
        }

        return bitmap
    }

    /**
     * Both confirming and cancelling the dialog leave the activity through onBackPressed.
     */
    private fun showPermissionDeniedDialog() {
        Log.d(TAG, "showPermissionDeniedDialog: ")
        alert("данный функционал не может работать корректно без разрешений") {
            onCancelled() {
                Log.d(TAG,"onRequestPermissionsResult: onCancelled")
                onBackPressed()
            }
            positiveButton(android.R.string.yes) {
                Log.d(TAG,"onRequestPermissionsResult: yesButton")
                onBackPressed()
            }
        }.show()
    }

    /**
     * Capturing and saving need both read and write storage permissions; either one missing counts
     * as not granted.
     */
    private fun isPermissionsGranted() : Boolean{
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests only the missing permissions, e.g. just READ_EXTERNAL_STORAGE when write is already
     * granted; with nothing missing the array is empty and no request is made.
     */
    private fun askPermissions() {
        Log.d(TAG, "askPermissions: ")
        val permissionsList = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        Log.d(TAG, "askPermissions: ${permissionsList.size}")
        val permissions = permissionsList.toTypedArray()
        if (permissions.isNotEmpty()) {
            Log.d(TAG, "askPermissions: isNotEmpty" )
            // 109 is the storage permissions request code
            ActivityCompat.requestPermissions(this, permissions, 109)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult: ")
        when (requestCode) {
            109 -> {
                Log.d(TAG, "onRequestPermissionsResult: MY_PERMISSIONS_REQUEST_RESULT")
                var permissionsGranted = true // флаг что права получены
                /* проверим по каждому разрешению получило ли оно Granted */
                grantResults.forEach { if (it != PackageManager.PERMISSION_GRANTED) permissionsGranted = false }
                if (!permissionsGranted) {
                    showPermissionDeniedDialog()
                }
            }
            else -> Log.d(TAG, "onRequestPermissionsResult: not MY_PERMISSIONS_REQUEST_RESULT")
        }
    }

    override fun addCS(subscription: Subscription) = shareCS.addCS(subscription)

    override fun clearCS() = shareCS.clearCS()

}
