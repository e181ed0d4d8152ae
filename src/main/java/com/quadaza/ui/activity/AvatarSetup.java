/*
 * Runs as a short-lived activity with no layout. onCreate sends one request to a camera or gallery
 * activity, chosen by the extra that activityStartForResult sets. onActivityResult takes the
 * answer, readPicture decodes it from an extra or a content uri, and savePendingAvatar crops,
 * scales and writes it as a PNG. The activity finishes after the first answer, with
 * RESULT_CANCELED if any step is missing or fails.
 */
package com.quadaza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.quadaza.application.ValsaRexLifeUtils;

import java.io.FileOutputStream;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Gets a new avatar picture from the camera or the gallery, crops it to a centred square and keeps
 * it as the pending avatar tmp.png, which ProfileSaver turns into the user's avatar when the
 * profile is saved. Answers RESULT_OK when a picture was kept.
 */
public class AvatarSetup extends Activity {

    /**
     * Key that onCreate reads; if the extra is absent it defaults to false, which means the
     * gallery.
     */
    private static final String EXTRA_IS_CAMERA = "com.talsanor.onetracklife.EXTRA_IS_CAMERA";
    private static final int REQUEST_IMAGE = 1;
    /**
     * Side of the stored avatar, in pixels.
     */
    private static final int AVATAR_SIZE = 300;

    public static void activityStartForResult(Activity activity, boolean isCamera, int requestCode) {
        Intent intent = new Intent(activity, AvatarSetup.class);
        intent.putExtra(EXTRA_IS_CAMERA, isCamera);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart (e.g. rotation behind the camera) the request is already out.
        if (savedInstanceState != null) return;

        Intent request;
        if (getIntent().getBooleanExtra(EXTRA_IS_CAMERA, false)) {
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            request = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            request.setType("image/*");
        }
        try {
            startActivityForResult(request, REQUEST_IMAGE);
        } catch (Exception e) {
            // No camera or gallery app.
            Timber.tag("AvatarSetup").e(e, "onCreate: ");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picture = null;
        // A cancelled pick, another request code or no data leaves picture null, which ends in
        // RESULT_CANCELED below.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            picture = readPicture(data);
        }
        if (picture != null && savePendingAvatar(picture)) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The camera returns its picture in the "data" extra, the gallery as a content uri.
     */
    private Bitmap readPicture(Intent data) {
        // The extra is checked by type, so a "data" value that is not a Bitmap falls through to
        // the uri path.
        if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            return (Bitmap) data.getExtras().get("data");
        }
        Uri uri = data.getData();
        if (uri == null) return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for content it cannot decode, and onActivityResult treats
            // that as a failure.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Timber.tag("AvatarSetup").e(e, "readPicture: ");
            return null;
        }
    }

    private boolean savePendingAvatar(Bitmap picture) {
        // Example: a 400x300 picture gives a side of 300 and offsets (50, 0), so the centred
        // 300x300 square is cut out.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        // Every stored avatar is AVATAR_SIZE square whatever the source size, so a smaller source
        // is scaled up, with filtering.
        Bitmap avatar = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        // Each call overwrites the same tmp.png, and try-with-resources closes the stream even
        // when compress throws.
        try (FileOutputStream out = new FileOutputStream(ValsaRexLifeUtils.getFullFilePath("tmp.png"))) {
            // PNG is lossless, so the quality of 100 has no effect; the boolean from compress
            // alone decides the result.
            return avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Timber.tag("AvatarSetup").e(e, "savePendingAvatar: ");
            return false;
        }
    }
}
