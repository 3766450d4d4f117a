/*
 * Robolectric tests that drive the screens through their widgets: IntroActivity opening
 * SearchActivity with stored settings, search, Next, the no-hit toast, result-only mode, opening a
 * meaning and the Up guard. Keywords and Click are shared objects, so the tests set their state
 * through start() or meaning(), and the expected counts come from the eight-term list.
 */
package com.crystal.lab.culturalterm

import android.os.Looper
import android.widget.*
import com.crystal.lab.culturalterm.intro.IntroActivity
import com.crystal.lab.culturalterm.meaning.MeanActivity
import com.crystal.lab.culturalterm.model.*
import com.crystal.lab.culturalterm.search.SearchActivity
import com.crystal.lab.culturalterm.util.Preference
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
	private val context = RuntimeEnvironment.getApplication()

	// IntroActivity, and the SearchActivity it opens after 500 ms
	private fun start(): SearchActivity {
		val intro = Robolectric.setupActivity(IntroActivity::class.java)
		// Advances the main looper clock past IntroActivity's delay, so its posted launch of
		// SearchActivity runs and Intro finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
		assertTrue(intro.isFinishing)
		// Builds SearchActivity from the intent IntroActivity actually started.
		return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
	}

	private fun SearchActivity.search(text: String) {
		findViewById<EditText>(R.id.search_edit_text).setText(text)
		findViewById<Button>(R.id.search_button).performClick()
	}

	private val SearchActivity.list get() = findViewById<ListView>(R.id.search_list_view)

	@Test
	fun startLoadsSettingsAndListThenOpensSearch() {
		// Stored before start so IntroActivity reads it; the full list still has 8 rows whatever
		// the search type.
		Preference.setSearch(context, Types.PRON)
		assertEquals(8, start().list.count)
		assertEquals(Types.PRON, Keywords.searchType)
	}

	@Test
	fun startWithResultsOnlySkipsList() {
		Preference.setResult(context, true)
		// Emptied first, so an empty list afterwards shows IntroActivity did not load it.
		Keywords.data.clear()
		Robolectric.setupActivity(IntroActivity::class.java)
		assertTrue(Keywords.resultOnly && Keywords.data.isEmpty())
	}

	@Test
	fun searchMovesToHitAndNextWalksHitsCyclically() {
		val search = start()
		search.search("탈")
		// hits 탈, 탈춤, 하회탈 in the full list, then Next round again
		assertEquals(listOf(2, 3, 5, 2), List(4) { i ->
			if (i > 0) search.findViewById<Button>(R.id.next_button).performClick()
			search.list.selectedItemPosition
		})
	}

	@Test
	fun noHitTellsUser() {
		start().search("없음")
		assertEquals(context.getString(R.string.not_found), ShadowToast.getTextOfLatestToast())
	}

	@Test
	fun settingsAreKeptAndResultsOnlyListsHits() {
		start().apply {
			findViewById<Spinner>(R.id.search_type_spinner).setSelection(Types.HAN)
			findViewById<CheckBox>(R.id.result_check_box).performClick()
		}
		// Runs pending main-looper work, so the spinner and check box changes are stored before
		// the second start reads them.
		shadowOf(Looper.getMainLooper()).idle()
		val search = start()
		assertEquals(Types.HAN, Keywords.searchType)
		search.search("韓")
		// With results-only on, the list holds just the 2 hits for 韓.
		assertEquals(2, search.list.count)
		search.findViewById<CheckBox>(R.id.result_check_box).performClick()
		assertEquals(8, search.list.count)
	}

	@Test
	fun tappedRowOpensMeaning() {
		val search = start()
		// a tap a second later, past the double-tap guard of the last one
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		// Row 3 of the full list is 탈춤, in the same order the Next test relies on.
		search.list.performItemClick(null, 3, 0)
		assertEquals("탈춤", Keywords.selected.word)
		assertEquals(MeanActivity::class.java.name, shadowOf(search).nextStartedActivity.component?.className)
	}

	private fun meaning(id: Int): MeanActivity {
		// Only the id is set, so MeanActivity is expected to look the term up by id rather than
		// use the empty fields.
		Keywords.selected = Keyword(id, "", "", "")
		return Robolectric.setupActivity(MeanActivity::class.java)
	}

	private fun MeanActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

	@Test
	fun meaningShowsTermAndUpClosesOnce() {
		val hanbok = meaning(4)
		assertEquals("한복 [韓服]", hanbok.text(R.id.word_text_view))
		assertEquals("hanbok", hanbok.text(R.id.pron_text_view))
		assertEquals("한국의 전통 옷이다.", hanbok.text(R.id.contents_text_view))
		shadowOf(hanbok).clickMenuItem(android.R.id.home)
		assertTrue(hanbok.isFinishing)

		// no hanja, no brackets; a second Up at once is ignored
		val tal = meaning(1)
		assertEquals("탈", tal.text(R.id.word_text_view))
		shadowOf(tal).clickMenuItem(android.R.id.home)
		// This Up comes within a second of the first, so the double-tap guard refuses it and the
		// screen stays open.
		assertFalse(tal.isFinishing)
	}
}
