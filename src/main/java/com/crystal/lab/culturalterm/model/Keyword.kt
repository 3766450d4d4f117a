/*
 * One keyword row: its id, word, han form and pronunciation.
 */
package com.crystal.lab.culturalterm.model

data class Keyword(val id: Int, val word: String, val han: String, val pron: String)
