/*
 * Shows one keyword's word, optional han form, pronunciation and description, all read through
 * Keywords.meaning, and hosts a banner ad below them. onCreate builds the views, attaches an empty
 * AdView and waits for the first global layout before loading the banner. The pause, resume and
 * destroy callbacks pass the activity lifecycle on to that same AdView.
 */
package com.crystal.lab.culturalterm.meaning

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.crystal.lab.culturalterm.R
import com.crystal.lab.culturalterm.model.Keywords
import com.crystal.lab.culturalterm.util.Click
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class MeanActivity : AppCompatActivity() {

	private lateinit var wordTextView: TextView
	private lateinit var pronTextView: TextView
	private lateinit var contentsTextView: TextView

	private lateinit var adContainerView: FrameLayout
	private lateinit var adView: AdView
	/**
	 * The global layout listener fires on every layout pass and is never removed, so this flag is
	 * what limits the banner to a single load.
	 */
	private var initialLayoutComplete = false

	companion object {
		const val BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.mean_activity)

		wordTextView = findViewById(R.id.word_text_view)
		pronTextView = findViewById(R.id.pron_text_view)
		contentsTextView = findViewById(R.id.contents_text_view)

		// init ads
		MobileAds.initialize(this) {}
		adContainerView = findViewById(R.id.mean_ad)
		adView = AdView(this)
		adContainerView.addView(adView)
		adContainerView.viewTreeObserver.addOnGlobalLayoutListener {
			if (!initialLayoutComplete) {
				initialLayoutComplete = true
				loadBanner()
			}
		}

		setSupportActionBar(findViewById(R.id.mean_toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// Keywords.meaning reads the lateinit Keywords.selected, so a keyword must be selected
		// before this activity is created.
		Keywords.meaning(this).apply {
			// For word "A" and han "B" this shows "A [B]"; an empty han shows the word alone.
			val name = if (han.isNotEmpty()) "$word [$han]" else word
			wordTextView.text = name
			pronTextView.text = pron
			contentsTextView.text = dec
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when {
			// When Click.double() returns false, the handler reports the item as unhandled and
			// neither finishes nor calls super.
			!Click.double() -> return false
			item.itemId == android.R.id.home -> finish()
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onDestroy() {
		adView.destroy()
		super.onDestroy()
	}

	override fun onPause() {
		adView.pause()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		adView.resume()
	}

	private fun loadBanner() {
		adView.adUnitId = BANNER_AD_UNIT_ID
		adView.setAdSize(AdSize.BANNER)
		adView.loadAd(AdRequest.Builder().build())
	}
}
