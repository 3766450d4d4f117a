/*
 * Start-up screen that copies the saved search settings into Keywords, loads the full keyword list
 * unless only results are kept, then opens SearchActivity after 500 ms.
 */
package com.crystal.lab.culturalterm.intro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.crystal.lab.culturalterm.R
import com.crystal.lab.culturalterm.model.Keywords
import com.crystal.lab.culturalterm.search.SearchActivity
import com.crystal.lab.culturalterm.util.Preference

class IntroActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.intro_activity)

		Keywords.apply {
			searchType = Preference.getSearch(this@IntroActivity)
			resultOnly = Preference.getResult(this@IntroActivity)
			if(!resultOnly) allData(this@IntroActivity)
		}

		Handler(Looper.getMainLooper()).postDelayed({
			startActivity(Intent(applicationContext, SearchActivity::class.java))
			// Finishing here keeps the back button from returning to this screen.
			finish()
		}, 500)
	}
}
