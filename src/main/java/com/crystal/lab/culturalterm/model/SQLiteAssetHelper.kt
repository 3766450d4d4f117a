/*
 * Opens the bundled dictionary as a read-only SQLCipher database. If no copy exists yet, it first
 * copies the file from the app assets into the database directory.
 */
package com.crystal.lab.culturalterm.model

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import net.sqlcipher.database.SQLiteDatabase

class SQLiteAssetHelper(private val context: Context) {
	companion object {
		private const val DB_NAME = "culturalterm.db"
	}

	fun openDatabase(): SQLiteDatabase {
		SQLiteDatabase.loadLibs(context)
		val dbFile = context.getDatabasePath(DB_NAME)
		if (!dbFile.exists()) {
			try {
				// Strips the file name to get the parent folder, which may not exist yet.
				val path = dbFile.path.replace("/$DB_NAME", "")
				File(path).mkdirs()
				copyDatabase(dbFile)
			} catch (e: IOException) {
				// Removing the partial copy makes the next call retry the copy instead of opening
				// a broken file.
				dbFile.delete()
				throw RuntimeException("Error creating source database", e)
			}
		}
		return SQLiteDatabase.openDatabase(dbFile.path, "DB_PASSWORD_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY)
	}

	private fun copyDatabase(dbFile: File) {
		val iStream: InputStream = context.assets.open(DB_NAME)
		val oStream: OutputStream = FileOutputStream(dbFile)
		val buffer = ByteArray(1024)
		var length: Int
		while (iStream.read(buffer).also { length = it } > 0) {
			oStream.write(buffer, 0, length)
		}
		oStream.flush()
		oStream.close()
		iStream.close()
	}
}
