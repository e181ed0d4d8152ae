/*
 * Shows a photo from the camera or the gallery under an overlay view picked by the model, and
 * shares the combined image. onCreate reads the extras that activityStart writes, decodes the
 * bitmap and adds the overlay view. A tap on share hands the presenter a crop callback and a
 * snapshot of the overlay; the presenter answers through onSafeFile, which registers the file with
 * the media scanner and opens a share chooser. filePath and isPathFromCamera, set while decoding,
 * later decide whether onDestroy deletes the file.
 */
package com.quadaza.valsarex.onetrakshare.photo.ready_share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.FragmentActivity
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadaza.valsarex.onetrakshare.ARG_I_MODEL
import com.quadaza.valsarex.onetrakshare.AnalyticsUtils
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.getSharedMessageByModelType
import com.quadaza.valsarex.onetrakshare.getViewByModelType
import com.quadaza.valsarex.onetrakshare.photo.PhotoActivity
import com.quadaza.valsarex.onetrakshare.photo.animation.IButtonAnimation
import com.quadaza.valsarex.onetrakshare.photo.animation.ScaleAnimation
import com.quadaza.valsarex.onetrakshare.photo.custom_crop_view.CustomImageViewCrop
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ShareEvent

import java.io.File
import java.io.Serializable

class ReadyToShareActivity : MvpAppCompatActivity(), View.OnClickListener, IReadyToShareView, View.OnTouchListener, IButtonAnimation {


    val TAG = "ReadyToShareActivity"
    private var filePath: String? = null
    /**
     * Set in getBitmapFromExtras; it chooses how the bitmap is decoded and whether deleteFile
     * removes the file.
     */
    private var isPathFromCamera = false
    /**
     * The decoded source photo; when it is null, onClick starts no save.
     */
    private var bitmapImage: Bitmap? = null
    private var iModel: IModel? = null

    @InjectPresenter
    lateinit var presenter: ReadyToSharePresenter

    /**
     * The overlay chosen for the model and stacked over the image; onClick snapshots it as the top
     * layer of the saved picture.
     */
    private var viewByModelType: BaseView<*>? = null

    private val scaleAnimation = ScaleAnimation()

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ready_share)
        // The model extra may be null. It picks the overlay view and, later, the share text and
        // analytics.
        iModel = intent.extras.getSerializable(ARG_I_MODEL) as IModel?
        iModel?.let {
            viewByModelType = getViewByModelType(it)
            viewByModelType?.showPhotoStyle()

            (findViewById<FrameLayout>(R.id.image_layout)).addView(viewByModelType as View?)
        }


        // Decoding runs here on the main thread, and it also fills filePath and isPathFromCamera.
        bitmapImage = getBitmapFromExtras()

        bitmapImage?.let {
            findViewById<CustomImageViewCrop>(R.id.image_view).originBitmap = it
        }

        findViewById<Button>(R.id.button_share).setOnClickListener(this)

        // Refresh reacts only through onTouch, which shrinks it on press, restores it on release
        // and then routes to onClick.
        findViewById<ImageView>(R.id.button_refresh).setOnTouchListener(this)

        setToolbar()
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // onClick disables share so that a second tap cannot start another save; it comes back on
        // after returning, for example from the chooser.
        findViewById<Button>(R.id.button_share).isEnabled = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_share -> {
                AnalyticsUtils.sendAnalyticsOpenEvent(iModel, ShareEvent.TAP_SHARE_BTN_SHARING)
                ValsarexAnalytics.send(EventAnalytics.TAP_SHARE_BTN_SHARING)
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                // Without a decoded bitmap no save starts and onSafeFile is not called.
                if (bitmapImage != null) {
                    // The overlay snapshot is taken now on the main thread; only the crop is
                    // deferred to the presenter.
                    presenter.overlayBitmapAndSave(
                            {
                                // The presenter calls this lambda on its io thread, not here.
                                findViewById<CustomImageViewCrop>(R.id.image_view).cropImage()
                            },
                            takeScreenshot(viewByModelType as View?),
                            resources.getString(R.string.app_name))
                }

                findViewById<Button>(R.id.button_share).isEnabled = false
            }

            R.id.button_refresh -> {
                // Restarts the photo step with the same model; finishing leads to onDestroy, which
                // deletes a camera file.
                PhotoActivity.activityStart(this, iModel)
                finish()
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val action = event.action
        // Masking drops the pointer index bits, so only the kind of action is compared.
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(TAG, "onTouchEvent: ACTION_DOWN")
                startDecrease(v)
                // Stops parent views from taking the gesture between press and release.
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                Log.d(TAG, "onTouchEvent: ACTION_UP")
                startIncrease(v)
                onClick(v)
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Consumes every event so that ACTION_UP still reaches this listener.
        return true
    }

    /**
     * Called on the main thread with the saved path, or with null when the crop was null or the
     * save failed; both helpers skip a null path.
     */
    override fun onSafeFile(filePath: String?) {
        galleryAddPic(filePath)
        startSharingDialog(filePath)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    private fun getBitmapFromExtras(): Bitmap? {
        var bitmap: Bitmap? = null

        if (intent.extras.containsKey(IS_PATH_FROM_CAMERA)) {
            isPathFromCamera = intent.getBooleanExtra(IS_PATH_FROM_CAMERA, false)
            Log.d(TAG, "getBitmapFromExtras: " + isPathFromCamera)
        }

        if (intent.extras.containsKey(FILE_URI_STRING)) {
            filePath = intent.getStringExtra(FILE_URI_STRING)
            Log.d(TAG, "getBitmapFromExtras: " + filePath)
        }


        // A camera photo comes as a plain file path, a gallery pick as a content URI
        if (isPathFromCamera) {
            filePath?.let {
                bitmap = BitmapFactory.decodeFile(it)
            }
        } else {
            filePath?.let {
                val uri = Uri.parse(it)
                Log.d(TAG, "getBitmapFromExtras: " + uri)
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
        }

        return bitmap
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    private fun galleryAddPic(mCurrentPhotoPath: String?) {
        Log.d(TAG, "galleryAddPic: ")
        mCurrentPhotoPath?.let {
            Log.d(TAG, "galleryAddPic: mCurrentPhotoPath not null")
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val f = File(mCurrentPhotoPath)
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this provider authority; startSharingDialog uses the same authority.
            val contentUri = FileProvider.getUriForFile(this, applicationContext.packageName + ".com.quadaza.archClean.utils", f)
            intent.data = contentUri
            this.sendBroadcast(intent)
        }
    }

    private fun takeScreenshot(view: View?): Bitmap? {
        Log.d(TAG, "takeScreenshot: ")
        // A null view gives a null bitmap, and the presenter then saves the crop without an
        // overlay.
        return view?.let {
            it.isDrawingCacheEnabled = true
            // The copy is made while the drawing cache is still enabled.
            val bitmap = Bitmap.createBitmap(it.drawingCache)
            it.isDrawingCacheEnabled = false
            bitmap
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
        // Only a camera file is deleted, and not on a configuration change. A picked URI is left untouched.
        if (!isChangingConfigurations) {
            deleteFile()
        }
        super.onDestroy()
    }

    private fun deleteFile() {
        if (isPathFromCamera) {
            filePath?.let {
                val file = File(it)
                if (file.exists()) {
                    val delete = file.delete()
                    Log.d(TAG, "deleteFile: file delete = " + delete)
                }
            }
        }
    }

    private fun startSharingDialog(s: String?) {
        s?.let {
            val file = File(it)
            // If the file is missing, no chooser opens.
            if (file.exists()) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                val fileProviderURI = FileProvider.getUriForFile(this, applicationContext.packageName + ".com.quadaza.archClean.utils", file)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileProviderURI)
                iModel?.let {
                    // Share text is added only when a model was passed in.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getSharedMessageByModelType(it))
                }
                startActivity(Intent.createChooser(shareIntent, "Share image using"))
            }
        }
    }

    /**
     * All three animation calls go to the single ScaleAnimation instance.
     */
    override fun startDecrease(view: View) {
        scaleAnimation.startDecrease(view)
    }

    override fun startIncrease(view: View) {
        scaleAnimation.startIncrease(view)
    }

    override fun stopAnimation() {
        scaleAnimation.stopAnimation()
    }

    companion object {
        val FILE_URI_STRING: String = "FILE_URI_STRING"
        val IS_PATH_FROM_CAMERA: String = "IS_PATH_FROM_CAMERA"
        /**
         * Writes the three extras that onCreate reads; filePath must be a file path when
         * isPathFromCamera is true and a URI string otherwise. The cast throws if model is not
         * Serializable.
         */
        fun activityStart(act: FragmentActivity, model: IModel?, isPathFromCamera: Boolean, filePath: String) {
            val shareAct = Intent(act, ReadyToShareActivity::class.java)
            shareAct.putExtra(ARG_I_MODEL, model as Serializable?)
            shareAct.putExtra(FILE_URI_STRING, filePath)
            shareAct.putExtra(IS_PATH_FROM_CAMERA, isPathFromCamera)
            act.startActivity(shareAct)
        }
    }

}
