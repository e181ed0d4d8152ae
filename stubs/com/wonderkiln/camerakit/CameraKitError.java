// Stand-in for CameraKit (CameraKitError): a camera error passed to CameraKitEventListener.onError.
package com.wonderkiln.camerakit;

public class CameraKitError {
}
