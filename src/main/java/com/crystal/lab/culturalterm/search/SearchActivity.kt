/*
 * Shows the term list held in Keywords.data and lets the user search it, step through the hits and
 * open a term's meaning. Keywords is the shared state: search() and allData() change its data, and
 * showData() copies the words into the adapter in that same order, so list rows and data indices
 * match. The spinner and check box write each change both to Keywords and to Preference. Row taps
 * pass Click's one-second guard before the chosen Keyword goes into Keywords.selected and
 * MeanActivity starts.
 */
package com.crystal.lab.culturalterm.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.crystal.lab.culturalterm.R
import com.crystal.lab.culturalterm.meaning.MeanActivity
import com.crystal.lab.culturalterm.model.Keywords
import com.crystal.lab.culturalterm.util.Click
import com.crystal.lab.culturalterm.util.Preference

class SearchActivity : AppCompatActivity() {

	private lateinit var searchEditText: EditText
	private lateinit var listView: ListView
	private lateinit var adapter: ArrayAdapter<String>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.search_activity)

		searchEditText = findViewById(R.id.search_edit_text)
		listView = findViewById(R.id.search_list_view)
		adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
		listView.adapter = adapter
		showData()

		// The settings start as IntroActivity loaded them, and each change is kept for the next start.
		findViewById<Spinner>(R.id.search_type_spinner).apply {
			// The spinner position is used directly as the search type, so its entries must follow
			// the order of the Types values.
			setSelection(Keywords.searchType)
			onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
					Keywords.searchType = position
					Preference.setSearch(this@SearchActivity, position)
				}

				override fun onNothingSelected(parent: AdapterView<*>?) {}
			}
		}
		findViewById<CheckBox>(R.id.result_check_box).apply {
			isChecked = Keywords.resultOnly
			setOnCheckedChangeListener { _, checked ->
				Keywords.resultOnly = checked
				Preference.setResult(this@SearchActivity, checked)
				// Only unchecking reloads the full list; checking leaves the list as it is until
				// the next search replaces it with hits.
				if (!checked) {
					Keywords.allData(this@SearchActivity)
					showData()
				}
			}
		}

		findViewById<Button>(R.id.search_button).setOnClickListener {
			val found = Keywords.search(this, searchEditText.text.toString())
			// In result-only mode search() has replaced data, hit or not.
			showData()
			if (found) listView.setSelection(Keywords.position())
			else Toast.makeText(this, R.string.not_found, Toast.LENGTH_SHORT).show()
		}
		findViewById<Button>(R.id.next_button).setOnClickListener {
			// Each position() call moves on to the next hit and wraps, so after a search on 탈
			// selected row 2, Next gives 3, then 5, then 2 again, as ScreensTest expects.
			listView.setSelection(Keywords.position())
		}

		listView.setOnItemClickListener { _, _, position, _ ->
			if (Click.double()) {
				// Indexing data by the row position is correct only because showData() fills the
				// adapter in data order.
				Keywords.selected = Keywords.data[position]
				startActivity(Intent(this, MeanActivity::class.java))
			}
		}
	}

	private fun showData() {
		adapter.clear()
		adapter.addAll(Keywords.data.map { it.word })
	}
}
