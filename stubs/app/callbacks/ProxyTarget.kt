// Stands in for the CameraX image-proxy owner that IndexedRunnable kind 0 only null-checks
// (camera-core is not on Maven Central). No member is called on it.
package app.callbacks

interface ProxyTarget
