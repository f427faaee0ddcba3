// Stand-in for the protector's hidden static initializer. What it would run lives in the native
// library the repo lacks, so it runs nothing.
package anke0.hidden;

public final class Hidden0 {
    private Hidden0() {
    }

    public static void special_clinit_1_60(Class<?> clazz) {
        android.util.Log.w("Hidden0", "no native library: no static init for " + clazz.getName());
    }
}
