/*
 * Wraps one SharedPreferences file and one shared Editor in static fields, so every caller in the
 * process reads and writes the same store. init must run before any put call, because the editor
 * is set only there. Getters open the default "MIX" file on demand but still need the context that
 * init stored. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.dratelor.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreference {
	private static SharedPreferences.Editor editor;
	private static Context mContext;
	private static String name = "MIX";
	private static SharedPreferences sharedPreferences;

	public static void init(Context context) {
		try {
			// Only the first init call takes effect. Once a context is stored, later calls are
			// ignored, including the overload that names a file.
			if (mContext == null) {
				mContext = context;
				sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
				editor = sharedPreferences.edit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void init(Context context, String resName) {
		try {
			if (mContext == null) {
				mContext = context;
				sharedPreferences = mContext.getSharedPreferences(resName, Context.MODE_PRIVATE);
				editor = sharedPreferences.edit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Context getContext(){
		return mContext;
	}

	/**
	 * editor is null until init has run, so every put method throws NullPointerException before
	 * then.
	 */
	public static void putString(String Key, String Value) {
		editor.putString(Key, Value);
		editor.apply();
	}

	public static void putBoolean(String Key, boolean Value) {
		editor.putBoolean(Key, Value);
		editor.apply();
	}

	public static void putInt(String Key, int Value) {
		editor.putInt(Key, Value);
		editor.apply();
	}

	public static void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.apply();
	}

	public static String getString(String Key) {
		if (sharedPreferences == null) {
			sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		// A missing key returns "", which callers such as LocalViewUtil test for instead of null.
		return sharedPreferences.getString(Key, "");
	}

	public static boolean getBoolean(String Key) {
		if (sharedPreferences == null) {
			sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getBoolean(Key, false);
	}

	public static boolean getBoolean(String Key, boolean defaultValues) {
		if (sharedPreferences == null) {
			sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getBoolean(Key, defaultValues);
	}

	public static int getInt(String Key) {
		if (sharedPreferences == null) {
			sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getInt(Key, 0);
	}

	public static int getInt(String Key, int defaultValues) {
		if (sharedPreferences == null) {
			sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getInt(Key, defaultValues);
	}

	public static long getLong(String Key, long defaultValues) {
		if (sharedPreferences == null) {
			sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getLong(Key, defaultValues);
	}

	public static void clearAll() {
		// Before init, clearAll and remove do nothing, since editor is still null.
		if (editor != null) {
			editor.clear();
			editor.apply();
		}
	}

	public static void remove(String Key) {
		if (editor != null) {
		    editor.remove(Key);
			editor.apply();
		}
	}
}
