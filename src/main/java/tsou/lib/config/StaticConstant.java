/*
 * Mutable process-wide settings, read by the fetch code and the sizing code.
 */
package tsou.lib.config;

public class StaticConstant {

	/** The screen's width in pixels, set by the start activity. */
	public static int sWidth;

	/** The content server's address. */
	public static String sServer = "http://localhost:8080/";
}
