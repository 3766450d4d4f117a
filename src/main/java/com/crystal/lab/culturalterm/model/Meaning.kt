/*
 * One full dictionary entry, including the description text dec.
 */
package com.crystal.lab.culturalterm.model

data class Meaning(val word: String, val han: String, val pron: String, val dec: String)
