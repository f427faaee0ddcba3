// Stand-in for the protector's loader. Its native library, which binds the bodies of a class's
// external methods, is not in the repo, so this binds nothing: those methods stay unbound and throw
// UnsatisfiedLinkError when called.
package anke0;

public final class DtcLoader {
    private DtcLoader() {
    }

    public static void registerNativesForClass(int index, Class<?> clazz) {
        android.util.Log.w("DtcLoader", "no native library: nothing bound for #" + index + " " + clazz.getName());
    }
}
