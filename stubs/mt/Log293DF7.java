// Stand-in for the string trace that a repackaging tool put after each string: it logs the string.
package mt;

public final class Log293DF7 {
    private Log293DF7() {
    }

    public static void a(String value) {
        android.util.Log.v("Log293DF7", String.valueOf(value));
    }
}
