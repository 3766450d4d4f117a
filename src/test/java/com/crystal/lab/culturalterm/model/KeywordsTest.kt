/*
 * Checks Keywords.search for each search type, its result order and its handling of quote
 * characters, reading the hits back from Keywords.data.
 */
package com.crystal.lab.culturalterm.model

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class KeywordsTest {
	private val context = RuntimeEnvironment.getApplication()

	private fun hits(type: Int, text: String): List<String> {
		Keywords.searchType = type
		// Result-only mode makes search() replace data with the hits, so data holds exactly the
		// result list.
		Keywords.resultOnly = true
		Keywords.search(context, text)
		return Keywords.data.map { it.word }
	}

	@Test
	fun searchPutsExactThenPrefixThenSubstring() =
		assertEquals(listOf("탈", "탈춤", "하회탈"), hits(Types.WORD, "탈"))

	@Test
	fun searchByEachType() {
		assertEquals(listOf("한복"), hits(Types.HAN, "韓服"))
		assertEquals(listOf("한복", "한옥"), hits(Types.PRON, "han"))
		assertEquals(listOf("가야금", "탈춤", "한복", "한옥"), hits(Types.CONTENTS, "전통"))
	}

	@Test
	fun quoteDoesNoHarmAndNoHitGivesFalse() {
		assertEquals(listOf("가야금", "탈춤", "한복", "한옥"), hits(Types.CONTENTS, "전통'"))
		assertEquals(listOf<String>(), hits(Types.CONTENTS, "\"전통"))
		Keywords.searchType = Types.WORD
		assertFalse(Keywords.search(context, "탈'"))
		// With no hit, position() is expected to return 0.
		assertEquals(0, Keywords.position())
	}
}
