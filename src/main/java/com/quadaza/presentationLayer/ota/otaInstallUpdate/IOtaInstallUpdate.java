/*
 * View contract the install-update presenter calls: navigation, progress, retry dialog, toast and
 * a Context.
 */
package com.quadaza.presentationLayer.ota.otaInstallUpdate;

import android.content.Context;

public interface IOtaInstallUpdate {

    void changeFragmentToNext();
    Context getContext();
    void onProgress(int progress);
    void showSelectDia();
    void showToast(String message);

}
