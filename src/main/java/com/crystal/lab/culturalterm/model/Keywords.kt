/*
 * Keeps keyword rows from a bundled SQLite database in memory, along with the ids of the latest
 * search and a cursor that cycles through those matches. allData fills the list with every row,
 * and search fills searched, also replacing data when resultOnly is set. position turns the next
 * matched id into an index in data, and meaning loads the full entry for selected. Each method
 * opens its own database and closes it before returning.
 */
package com.crystal.lab.culturalterm.model

import android.content.Context
import android.database.sqlite.SQLiteException

object Keywords {

	val data: MutableList<Keyword> = mutableListOf()
	/**
	 * Matched ids in the order they were found, without duplicates.
	 */
	val searched: MutableList<Int> = mutableListOf()
	lateinit var selected: Keyword

	/**
	 * Compared against Types constants: CONTENTS searches descriptions by full-text match, HAN and
	 * PRON pick that column, and any other value searches word.
	 */
	var searchType = 0
	var resultOnly = false

	/**
	 * Index into searched of the match that position returns next; -1 means there are no current
	 * results.
	 */
	private var currentPos = -1

	fun allData(context: Context) {
		data.clear()
		searched.clear()

		val db = SQLiteAssetHelper(context).openDatabase()
		val cursor = db.rawQuery("SELECT * FROM keyword ORDER BY word;", null)
		while (cursor.moveToNext()) {
			data.add(Keyword(
				id = cursor.getInt(0),
				word = cursor.getString(1),
				han = cursor.getString(2),
				pron = cursor.getString(3)
			))
		}
		cursor.close()
		db.close()
	}

	fun search(context: Context, word: String): Boolean {
		val db = SQLiteAssetHelper(context).openDatabase()
		if (resultOnly) data.clear()
		searched.clear()
		currentPos = -1

		// quotes are doubled so the word stays inside its SQL string literal
		searchQuery(word.replace("'", "''")).forEach { query ->
			val cursor = db.rawQuery(query, null)
			try {
				while (cursor.moveToNext()) {
					// The queries overlap, so an id seen in an earlier query is skipped, which
					// keeps exact matches ahead of prefix and substring ones.
					if (!searched.contains(cursor.getInt(0))) {
						searched.add(cursor.getInt(0))
						if (resultOnly) data.add(Keyword(
							id = cursor.getInt(0),
							word = cursor.getString(1),
							han = cursor.getString(2),
							pron = cursor.getString(3)
						))
					}
				}
			} catch (e: SQLiteException) {
				// a full-text query that SQLite can't parse finds nothing
			}
			cursor.close()
		}
		db.close()

		return if (searched.isNotEmpty()) {
			currentPos = 0
			true
		} else false
	}

	fun meaning(context: Context): Meaning {
		// Stays empty when no row matches; if several rows match, the last one wins.
		var meaning = Meaning("", "", "", "")
		val db = SQLiteAssetHelper(context).openDatabase()
		val cursor = db.rawQuery(
			"SELECT keyword.word, keyword.han, keyword.pron, meaning.dec " +
					"FROM keyword, meaning WHERE meaning.id == ${selected.id}" +
					" AND keyword.id == ${selected.id}", null
		)
		while (cursor.moveToNext()) {
			meaning = Meaning(
				word = cursor.getString(0),
				han = cursor.getString(1),
				pron = cursor.getString(2),
				dec = cursor.getString(3)
			)
		}
		cursor.close()
		db.close()
		return meaning
	}

	/**
	 * With searched = [7, 3], the first call returns the index in data of id 7 and moves on, the
	 * second returns id 3's index, and the third wraps back to 7. Returns 0 when there is no
	 * search result or the id is not in data.
	 */
	fun position(): Int {
		if (currentPos >= 0 && searched.isNotEmpty()) {
			data.forEachIndexed { i, keyword ->
				if (keyword.id == searched[currentPos]) {
					currentPos++
					if (currentPos >= searched.size) currentPos = 0
					return i
				}
			}
		}
		return 0
	}

	/**
	 * CONTENTS runs a single MATCH query on meaning.dec, joined to keyword by id.
	 */
	private fun searchQuery(word: String): List<String> = if (searchType == Types.CONTENTS) {
		listOf(
			"SELECT keyword.id, keyword.word, keyword.han, keyword.pron " +
					"FROM keyword, meaning WHERE dec MATCH '$word'" +
					" AND keyword.id == meaning.id ORDER BY keyword.word;"
		)
	} else makeQuery(word)

	/**
	 * For "ab", the queries ask in turn for an exact "ab", then anything starting with "ab", then
	 * anything containing "ab".
	 */
	private fun makeQuery(word: String): List<String> {
		val searchList = mutableListOf<String>()
		val conditions = listOf(
			"== '$word'", "LIKE '$word%'", "LIKE '%$word%'"
		)
		conditions.forEach { con ->
			val selector = when (searchType) {
				Types.HAN -> "han $con"
				Types.PRON -> "pron $con"
				else -> "word $con"
			}
			searchList.add("SELECT * FROM keyword WHERE $selector ORDER BY word;")
		}
		return searchList
	}
}
