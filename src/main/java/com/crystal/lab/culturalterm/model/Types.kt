/*
 * Search field codes stored in Keywords.searchType; CONTENTS selects full-text search.
 */
package com.crystal.lab.culturalterm.model

object Types {
	const val WORD = 0
	const val HAN = 1
	const val PRON = 2
	const val CONTENTS = 3
}
