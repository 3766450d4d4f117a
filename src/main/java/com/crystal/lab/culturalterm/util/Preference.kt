/*
 * Keeps the search type and the result-only choice in a private SharedPreferences file, read back
 * with Types.WORD and false as defaults when nothing is stored.
 */
package com.crystal.lab.culturalterm.util

import android.content.Context
import com.crystal.lab.culturalterm.model.Types

/**
 * The search settings kept between starts.
 */
object Preference {
	private const val NAME = "culturalterm"
	private const val SEARCH = "search"
	private const val RESULT = "result"

	private fun preferences(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

	fun getSearch(context: Context) = preferences(context).getInt(SEARCH, Types.WORD)

	/**
	 * apply() updates the in-memory values at once and writes to disk in the background.
	 */
	fun setSearch(context: Context, searchType: Int) =
		preferences(context).edit().putInt(SEARCH, searchType).apply()

	fun getResult(context: Context) = preferences(context).getBoolean(RESULT, false)

	fun setResult(context: Context, resultOnly: Boolean) =
		preferences(context).edit().putBoolean(RESULT, resultOnly).apply()
}
