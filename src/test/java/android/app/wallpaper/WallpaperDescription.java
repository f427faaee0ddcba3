// Test-only stand-in: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in its
// signatures, and SDK 35's android-all lacks it, so the shadow can't be read without it.
package android.app.wallpaper;

/**
 * Has no members, because only the type itself has to resolve when those signatures are loaded.
 */
public final class WallpaperDescription {
}
