/*
 * Builds a readable device name from Build.MANUFACTURER and Build.MODEL, upper-casing the first
 * letter of each word. Device.deviceNaming exposes it, and a fixed fallback name is returned when
 * reading or formatting fails.
 */
package com.quadaza.valsarex.onetrakshare

import android.os.Build
import android.text.TextUtils

fun getDeviceName(): String? {
	try {
		val manufacturer = Build.MANUFACTURER
		val model = Build.MODEL
		// For example, manufacturer "google" and model "Pixel 5" give "Google Pixel 5". Model
		// "samsung X" with manufacturer "samsung" gives just "Samsung X", which avoids repeating
		// the brand.
		return if (model.startsWith(manufacturer)) {
			capitalize(model)
		} else capitalize(manufacturer) + " " + model

	}
	catch (e : Exception)
	{
		// Any exception yields this fixed string, so the function never returns null in practice.
		return "Неизвестная модель"
	}
}

private fun capitalize(str: String): String {
	if (TextUtils.isEmpty(str)) {
		return str
	}
	val arr = str.toCharArray()
	var capitalizeNext = true

	val phrase = StringBuilder()
	for (c in arr) {
		// Non-letters do not clear the flag, so "3a" becomes "3A".
		if (capitalizeNext && Character.isLetter(c)) {
			phrase.append(Character.toUpperCase(c))
			capitalizeNext = false
			continue
		} else if (Character.isWhitespace(c)) {
			capitalizeNext = true
		}
		phrase.append(c)
	}

	return phrase.toString()
}

class Device
{
	companion object
	{
		// Recomputed on every read, with no caching.
		val deviceNaming : String?
			get() {
				return getDeviceName()
			}
	}
}
