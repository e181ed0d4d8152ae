// Stand-in for CameraKit (CameraKitEvent): a camera event passed to CameraKitEventListener.
package com.wonderkiln.camerakit;

public class CameraKitEvent {
}
