/*
 * Gson type token that keeps the generic type List<String> available when deserializing JSON.
 */
package app.adapter

internal class StringListToken : com.google.gson.reflect.TypeToken<List<String>>()
