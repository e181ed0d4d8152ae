// Stand-in for Fabric (io.fabric.sdk.android.Kit): a kit handed to Fabric.with; nothing is sent.
package io.fabric.sdk.android;

public abstract class Kit {
}
