/*
 * Shows a camera screen where the user either takes a photo or picks one from the gallery, then
 * opens ReadyToShareActivity with the result and finishes. The model from the launch intent
 * selects an overlay view added over the camera and is passed on to the next screen. A capture
 * goes from the shutter touch to captureImage, then to the listener's onImage, which asks the
 * presenter to save the JPEG; onBitmapSaved, a view callback, takes the resulting path. Starting
 * the camera and querying the newest gallery image happen in onResume only when all three
 * permissions are granted, and onPause stops the camera.
 */
package com.quadaza.valsarex.onetrakshare.photo

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadaza.valsarex.onetrakshare.ARG_I_MODEL
import com.quadaza.valsarex.onetrakshare.AnalyticsUtils
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.getViewByModelType
import com.quadaza.valsarex.onetrakshare.photo.animation.IButtonAnimation
import com.quadaza.valsarex.onetrakshare.photo.animation.ScaleAnimation
import com.quadaza.valsarex.onetrakshare.photo.ready_share.ReadyToShareActivity
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ShareEvent
import com.wonderkiln.camerakit.CameraKitError
import com.wonderkiln.camerakit.CameraKitEvent
import com.wonderkiln.camerakit.CameraKitEventListener
import com.wonderkiln.camerakit.CameraKitImage
import com.wonderkiln.camerakit.CameraKitVideo
import com.wonderkiln.camerakit.CameraView
import kotlinx.android.synthetic.main.photo_activity.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.yesButton

class PhotoActivity : MvpAppCompatActivity(), IPhotoView, View.OnClickListener,
        IButtonAnimation, View.OnTouchListener {

    companion object {
        /**
         * Request code given to requestPermissions and matched in onRequestPermissionsResult;
         * results with any other code are only logged.
         */
        const val MY_PERMISSIONS_REQUEST_RESULT = 109

        /**
         * The model goes under ARG_I_MODEL; a null model is allowed and means onCreate adds no
         * overlay view.
         */
        fun activityStart(act: FragmentActivity, model: IModel?) {
            val intent = Intent(act, PhotoActivity::class.java)
            intent.putExtra(ARG_I_MODEL, model)
            act.startActivity(intent)
        }
    }

    /**
     * Set by the MVP library through PhotoActivity$$PresentersBinder, which creates a
     * PhotoPresenter and assigns it here.
     */
    @InjectPresenter
    lateinit var presenter: PhotoPresenter

    val TAG: String = "PhotoActivity"
    /**
     * Request code for the gallery chooser, checked in onActivityResult.
     */
    private val PICK_IMAGE_REQUEST = 1

    /**
     * Model read in onCreate; actionRouter passes it with each analytics event.
     */
    var iModel: IModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        // Only ExceptionInInitializerError is caught; when one is thrown, the setup steps after
        // the failing one are skipped.
        try {
            setContentView(R.layout.photo_activity)
            setToolbar()
            // Extras are asserted non-null, which holds when the screen is opened through
            // activityStart, since it always puts the extra.
            iModel = intent.extras!!.getSerializable(ARG_I_MODEL) as IModel?
            if (iModel != null) {
                // The returned value is cast to View for addView and also gets showPhotoStyle
                // called on it, so it must serve as both.
                val view = getViewByModelType(iModel!!)
                camera_layout.addView(view as View)
                view.showPhotoStyle()
            }
            // Hidden, not gone, so the layout keeps the button's space on devices without a front
            // camera.
            if (!hasFrontCamera()) change_cam.visibility = View.INVISIBLE
            else change_cam.visibility = View.VISIBLE
            photo_view.setOnClickListener(this)
            capturing_photo.setOnTouchListener(this)
            change_cam.setOnTouchListener(this)
            // The request is asynchronous; the camera is started only in onResume, after the
            // permission check passes there.
            if (!isPermissionsGranted()) askPermissions()

            // Shown again only while a capture is being taken and saved.
            progressBar.visibility = View.GONE
            // Captured images reach onImage in cameraListener.
            camera_new.addCameraKitListener(cameraListener)
        } catch (e: ExceptionInInitializerError) {
            Log.d(TAG, "onCreate: ExceptionInInitializerError")
            e.printStackTrace()
        }
    }

    override fun onResume() {
        Log.d(TAG, "onResume: ")
        super.onResume()
        // Undoes the disabling done in actionRouter after a capture, so coming back to this screen
        // allows another shot.
        capturing_photo.isEnabled = true
        try {
            // Both the camera and the MediaStore query need the permissions, so both are skipped
            // until all three are granted.
            if (isPermissionsGranted()) {
                camera_new.start()
                getLatestPhoto()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()

        Log.d(TAG, "onPause: ")
        try {
            // Any exception thrown while stopping is printed and not rethrown.
            camera_new.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        Log.d(TAG, "onStop: ")
        super.onStop()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
        // The presenter is notified and the button animation stopped before the activity is torn
        // down.
        presenter.onDestroy()
        stopAnimation()
        super.onDestroy()
    }

    override fun onBitmapSaved(filePath: String?) {
        progressBar.visibility = View.GONE
        // A null path only hides the progress bar and keeps this screen open; a path opens the
        // share screen with true, where the gallery path passes false.
        if (filePath != null) {
            ReadyToShareActivity.activityStart(this, intent.extras!!.getSerializable(ARG_I_MODEL) as IModel?, true, filePath)
            this.finish()
        }
    }

    override fun showLatestPhoto(bitmap: Bitmap?) {
        Log.d(TAG, "showLatestPhoto: ")
        // A null bitmap keeps whatever the thumbnail already shows.
        if (bitmap != null) {
            photo_view.setImageBitmap(bitmap)
        }
    }

    /**
     * Only photo_view is given this click listener; the shutter and camera switch go through
     * onTouch.
     */
    override fun onClick(view: View) {
        actionRouter(view)
    }

    /**
     * Если ВНУТРИ onTouchEvent нет слушаения событий onClick для View, то событие ACTION_UP
     * не дойдет до View.onClick()
     * Всегда возвращать true для обработки всех событий onTouchEvent.
     * */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // ACTION_DOWN shrinks the view and stops parents from intercepting the gesture; ACTION_UP
        // grows it back, runs the action and releases the parent. Other actions, such as MOVE or
        // CANCEL, are ignored. The action runs on any ACTION_UP, wherever the finger is lifted.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(TAG, "onTouchEvent: ACTION_DOWN")
                startDecrease(view)
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                Log.d(TAG, "onTouchEvent: ACTION_UP")
                startIncrease(view)
                actionRouter(view)
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or an empty result leaves this screen open.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK
                && data != null && data.data != null) {
            val uri = data.data
            try {
                Log.d(TAG, "onActivityResult: uri = $uri")
                // The picked content URI is passed as a string, with false instead of the true
                // used for camera shots.
                ReadyToShareActivity.activityStart(this, intent.extras!!.getSerializable(ARG_I_MODEL) as IModel?, false, uri.toString())
                this.finish()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        /**
         * Меняем поведение в зависимости от ответа пользователя.
         * */
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult: ")

        when (requestCode) {
            MY_PERMISSIONS_REQUEST_RESULT -> {
                Log.d(TAG, "onRequestPermissionsResult: MY_PERMISSIONS_REQUEST_RESULT")
                // Диалог показывается, если хотя бы одно разрешение не выдано
                if (!grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                    showPermissionDeniedDialog()
            }
            else -> Log.d(TAG, "onRequestPermissionsResult: not MY_PERMISSIONS_REQUEST_RESULT")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar up arrow acts like the back button; super is still called for the item.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // СЛУШАТЕЛИ
    private val cameraListener: CameraKitEventListener by lazy {
        object : CameraKitEventListener {

            /**
             * Camera errors are ignored.
             */
            override fun onError(p0: CameraKitError?) {
            }

            override fun onEvent(p0: CameraKitEvent?) {
            }

            /**
             * The JPEG bytes and the app name string go to the presenter, which saves the file.
             */
            override fun onImage(originBitmap: CameraKitImage?) {
                Log.d(TAG, "onImage: ")
                if (originBitmap != null) {
                    presenter.saveBitmapToFile(originBitmap.jpeg, resources.getString(R.string.app_name))
                } else {
                    Log.d(TAG, "onImage: originBitmap photo is null")
                }
            }

            /**
             * Video events are ignored, since only images are captured here.
             */
            override fun onVideo(p0: CameraKitVideo?) {
            }

        }
    }

    // PRIVATE
    private fun setToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * Shared by onClick and onTouch, picking the action by view id.
     */
    private fun actionRouter(view: View) {
        when (view.id) {
            R.id.capturing_photo -> {
                Log.d(TAG, "onClick: capturing_photo")
                progressBar.visibility = View.VISIBLE
                // The image arrives asynchronously in onImage; the shutter is disabled below so a
                // second capture can't start until onResume enables it again.
                camera_new.captureImage()
                // отправляем событие нажатия на кнопку
                AnalyticsUtils.sendAnalyticsOpenEvent(iModel, ShareEvent.TAP_SHUTTER_BTN_SHARING)
                ValsarexAnalytics.send(EventAnalytics.TAP_SHUTTER_BTN_SHARING)
                capturing_photo.isEnabled = false
            }
            R.id.change_cam -> {
                Log.d(TAG, "onClick: change_cam")
                // Toggles facing between 0 and 1; any value other than 0 becomes 0.
                if (camera_new.facing == 0) camera_new.facing = 1
                else camera_new.facing = 0
            }

            R.id.photo_view -> {
                Log.d(TAG, "onClick: photo_view")
                val pickIntent = Intent()
                AnalyticsUtils.sendAnalyticsOpenEvent(iModel, ShareEvent.TAP_PHOTO_GALLERY_SHARING)
                ValsarexAnalytics.send(EventAnalytics.TAP_PHOTO_GALLERY_SHARING)
                pickIntent.type = "image/*"
                pickIntent.action = Intent.ACTION_GET_CONTENT
                // The chosen image returns to onActivityResult under PICK_IMAGE_REQUEST.
                startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), PICK_IMAGE_REQUEST)
            }
        }
    }

    private fun getLatestPhoto() {
        /*
        * _id: id картинки в базе
        * _data: Путь к файлу изображения
        * bucket_display_name: Имя каталога изображений
        * datetaken: Время, когда изображение было взято
        * mime_type: mime тип
        *
        * DESC - обратный порядок
        * */
        Log.d(TAG, "getLatestPhoto: ")
        val projection = arrayOf(MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.MIME_TYPE)
        // Sorted by DATE_TAKEN descending, so the first row is the newest image; the cursor is
        // handed on as the query returns it, including null.
        val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC")

        // The thumbnail size is the view's current size in pixels.
        presenter.getLatestPhotoMini(cursor, photo_view.width, photo_view.height)
    }

    private fun askPermissions() {
        Log.d(TAG, "askPermissions: ")
        // Only permissions not yet granted are collected, so a request asks for the missing ones
        // and no request is made when the list is empty.
        val notPermittedList = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            notPermittedList.add(permission.WRITE_EXTERNAL_STORAGE)
        if (ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            notPermittedList.add(permission.READ_EXTERNAL_STORAGE)

        if (ContextCompat.checkSelfPermission(this, permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
            notPermittedList.add(permission.CAMERA)

        Log.d(TAG, "askPermissions: " + notPermittedList.size)
        val permissionsArray = notPermittedList.toTypedArray()

        if (permissionsArray.isNotEmpty()) {
            Log.d(TAG, "askPermissions: isNotEmpty")
            ActivityCompat.requestPermissions(this, permissionsArray, MY_PERMISSIONS_REQUEST_RESULT)
        }
    }

    /**
     * Checks the same three permissions that askPermissions requests; true only when every one is
     * granted.
     */
    private fun isPermissionsGranted(): Boolean {
        /**
         * Проверка на выдачу разрешений
         * */
        return ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun showPermissionDeniedDialog() {
        /**
         * Выводим диалог с сообщением о том, что без разрешений функционал не работает
         * */
        Log.d(TAG, "showPermissionDeniedDialog: ")
        // OK and cancel both leave the screen via onBackPressed, so no choice keeps the user here
        // without permissions.
        alert("данный функционал не может работать корректно без разрешений") {

            onCancelled {
                Log.d(TAG, "onRequestPermissionsResult: onCancelled")
                onBackPressed()
            }
            yesButton {
                Log.d(TAG, "onRequestPermissionsResult: yesButton")
                onBackPressed()
            }
        }.show()
    }

    private fun hasFrontCamera(): Boolean {
        // Checks for the front camera system feature, not the number of cameras.
        return this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
    }

    /**
     * A single ScaleAnimation serves both buttons; onDestroy calls stopAnimation on it.
     */
    private val scaleAnimation = ScaleAnimation()
    override fun startDecrease(view: View) {
        scaleAnimation.startDecrease(view)
    }

    override fun startIncrease(view: View) {
        scaleAnimation.startIncrease(view)
    }

    override fun stopAnimation() {
        scaleAnimation.stopAnimation()
    }
}
