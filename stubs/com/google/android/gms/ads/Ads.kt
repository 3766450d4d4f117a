// Stand-in for Google Mobile Ads, an ad service that is not served here. It does no ad work:
// the banner is an empty view, and a request loads nothing.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

object MobileAds {
	fun initialize(context: Context, listener: () -> Unit) {}
}

class AdSize private constructor() {
	companion object {
		val BANNER = AdSize()
	}
}

class AdRequest private constructor() {
	class Builder {
		fun build() = AdRequest()
	}
}

class AdView(context: Context) : View(context) {
	var adUnitId = ""

	fun setAdSize(adSize: AdSize) {}
	fun loadAd(adRequest: AdRequest) {}
	fun pause() {}
	fun resume() {}
	fun destroy() {}
}
