/*
 * Converts between JSON and objects through one shared Gson instance. convertObjectToMap builds on
 * convertObjectToSortedJson.
 */
package com.pelvinex.mobileEnablement.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.TreeMap

object JsonUtil {
	val gson = Gson()

	/**
	 * This overload takes a Type, which can describe generic targets that a plain Class cannot.
	 */
	fun <TargetType> convertJsonToObject(json: String, type: Type): TargetType {
		return gson.fromJson(json, type)
	}

	fun <TargetType> convertJsonToObject(json: String, toClass: Class<TargetType>): TargetType {
		return gson.fromJson(json, toClass)
	}

	fun convertObjectToJson(obj: Any): String {
		return gson.toJson(obj)
	}

	// Round-trips through a TreeMap so the resulting JSON has sorted keys
	fun convertObjectToSortedJson(obj: Any): String {
		return gson.toJson(gson.fromJson(gson.toJson(obj), TreeMap::class.java))
	}

	/**
	 * Values pass through the TreeMap as Gson defaults, so a numeric field 5 comes back as "5.0".
	 * A nested object cannot be read into Map<String, String>, and the parse fails.
	 */
	fun convertObjectToMap(obj: Any): Map<String, String> {
		val jsonString = convertObjectToSortedJson(obj)
		val type = object : TypeToken<Map<String, String>>() {}.type
		return gson.fromJson<Map<String, String>>(jsonString, type)
	}
}
