// Stand-in for Android's Log: prints the line; see README.
package android.util;

public class Log {
	public static int i(String tag, String msg) {
		System.out.println(tag + ": " + msg);
		// Returns 0, unlike Android, which returns the number of bytes written.
		return 0;
	}
}
