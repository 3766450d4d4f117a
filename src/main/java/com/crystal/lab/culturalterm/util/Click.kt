package com.crystal.lab.culturalterm.util

import android.os.SystemClock

/**
 * Double-tap guard: a press within INTERVAL ms after the last accepted one is refused.
 */
object Click {
	private const val INTERVAL = 1000L
	private var last = -INTERVAL

	fun double(): Boolean {
		val now = SystemClock.elapsedRealtime()
		if (now - last in 0 until INTERVAL) return false
		last = now
		return true
	}
}
