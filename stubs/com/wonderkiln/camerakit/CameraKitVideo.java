// Stand-in for CameraKit (CameraKitVideo): a camera event passed to CameraKitEventListener.
package com.wonderkiln.camerakit;

public class CameraKitVideo {
}
