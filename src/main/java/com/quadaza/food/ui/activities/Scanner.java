/*
 * Captures one barcode, either decoded continuously from the camera or typed and confirmed with
 * Done, and returns it as the "scanner" extra with RESULT_OK before finishing. Camera permission
 * is requested on create if it is denied. A refusal shows a dialog that offers the app settings,
 * and closing that dialog cancels the activity. The barcode view is paused and resumed with the
 * activity's lifecycle.
 */
package com.quadaza.food.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.quadaza.application.ValsaRexLifeUtils;
import com.obletix.dialogs.ValsarexSimpleDialog;
import com.talsanor.onetracklife.R;

import java.util.List;

import kotlin.Unit;

public class Scanner extends AppCompatActivity {
    private static final String TAG = "Scanner";
    /**
     * Callers pass this code to `startActivityForResult`, and `FoodActivity` matches it in
     * `onActivityResult`.
     */
    public static int SCAN_REQUEST = 1441;
    /**
     * Matched in `onRequestPermissionsResult` to tell this camera request apart from any other
     * request.
     */
    public static int SCANNER_PERMISSION_REQUEST_CODE = 1945;
    private CompoundBarcodeView barcodeView;
    private EditText editText;

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // The first non-null decoded text is returned and ends the activity.
            if (result.getText() != null) {
                sendRespond(result.getText().toString());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.continious_scann);
        // The view is still set up while the request is pending; the camera is resumed once
        // permission is granted.
        if (ContextCompat.checkSelfPermission( this,  Manifest.permission.CAMERA ) == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions( this,  new String[] { Manifest.permission.CAMERA  },  SCANNER_PERMISSION_REQUEST_CODE );
        }

        barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        barcodeView.decodeContinuous(callback);
        editText = (EditText) findViewById(R.id.edit_barcode);
        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits, and the text is sent as typed, even when empty.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendRespond(editText.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An interrupted permission request delivers empty results, which are skipped here.
        if(requestCode == SCANNER_PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume();
            } else {
                // However the dialog is dismissed, the activity finishes with RESULT_CANCELED,
                // which `FoodActivity` ignores.
                ValsarexSimpleDialog dialog = new ValsarexSimpleDialog();
                dialog.setTitleText("Доступ к камере");
                dialog.setBodyText("Для работы сканера штрихкодов разрешите приложению использовать камеру. Для этого перейдите в настройки.");
                dialog.setRightButtonText("НАСТРОЙКИ");
                dialog.setRightButtonAction(()->{
                    this.openApplicationSettings();
                    return Unit.INSTANCE;
                });
                dialog.setLeftButtonText("ОТМЕНА");
                dialog.setOnDismissAction(()->{
                    this.setResult(Activity.RESULT_CANCELED);
                    this.finish();
                    return Unit.INSTANCE;
                });
                dialog.show(getSupportFragmentManager(), "dialogPermission");

            }
        }
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }

    public void openApplicationSettings() {
        // The "package:" URI opens this app's own details page in system settings.
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivity(appSettingsIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing releases the camera while the activity is not in the foreground.
        barcodeView.pause();
    }

    @Override
    public void onBackPressed() {
        // No result is set, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view handles are consumed; all others go to the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private void sendRespond(String text) {
        Intent data = new Intent();
        // The "scanner" key must match the extra that `FoodActivity` reads.
        data.putExtra("scanner", text);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
