/*
 * Debug logger that tags each message with the calling file and prefixes the caller's method and
 * line; isDebugEnabled returns false, so debug writes nothing.
 */
package com.mellelia.windthunder.util;

import android.util.Log;

public class Logger
{

	static String	fileName;
	static String	methodName;
	static int		lineNumber;

	public static void debug(String message)
	{
		if ( Logger.isDebugEnabled() )
		{
			Throwable t = new Throwable();
			StackTraceElement[] elements = t.getStackTrace();

			Logger.captureCaller(elements);
			Log.d(fileName,Logger.formatMessage(message));
		}

	}

	private static void captureCaller(StackTraceElement[] elements)
	{
		// elements[0] is debug, where the Throwable was made, so elements[1] is its caller;
		// results go to static fields that formatMessage then reads.
		fileName = elements[1].getFileName();
		methodName = elements[1].getMethodName();
		lineNumber = elements[1].getLineNumber();
	}

	public static boolean isDebugEnabled()
	{
		return false;
	}

	private static String formatMessage(String message)
	{
		return new StringBuffer("[").append(Logger.methodName).append(":").append(Logger.lineNumber)
				.append("]").append(message).toString();
	}
}
