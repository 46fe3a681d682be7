/*
 * A lazily created single instance that looks up string resources through Application.context, so
 * it works only once that context is set.
 */
package com.cyrinix.showcase.util;

/**
 * Gives the app's strings to code that has no Context of its own.
 */
public class CoverConfig {
	private static CoverConfig __config;
	
	private CoverConfig() {
	}
	
	public static CoverConfig Instance() {
		if (__config == null) {
			__config = new CoverConfig();
		}
		return __config;
	}
	
	public String getValueOfString(int id) {
		return Application.context.getString(id);
	}
}
