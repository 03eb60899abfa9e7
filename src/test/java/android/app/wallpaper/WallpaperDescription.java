// Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the SDK 35 jar lacks.
package android.app.wallpaper;

/**
 * Left empty, because only the class name has to resolve.
 */
public class WallpaperDescription {
}
