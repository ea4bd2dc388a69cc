/*
 * Parses JSON text into an instance of the given class with one lazily created shared Gson,
 * returning null when parsing throws.
 */
package com.sysanex.decoration.utils;

import com.google.gson.Gson;

public class JsonUtils {

	private static Gson gson;

	public static <T> T getJson(String strJson, Class<T> classOfT) {
		try {
			if (gson == null) {
				gson = new Gson();
			}
			return gson.fromJson(strJson, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
