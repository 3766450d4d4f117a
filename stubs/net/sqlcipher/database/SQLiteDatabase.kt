// Stand-in for SQLCipher's SQLiteDatabase: its native library loads only on Android devices, so this
// hands on to Android's own SQLite. The file is plain SQLite, and the password is not used.
package net.sqlcipher.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase.CursorFactory

class SQLiteDatabase private constructor(private val db: android.database.sqlite.SQLiteDatabase) {
	companion object {
		const val OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY

		fun loadLibs(context: Context) {}

		fun openDatabase(path: String, password: String, factory: CursorFactory?, flags: Int) =
			SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags))
	}

	fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor = db.rawQuery(sql, selectionArgs)

	fun close() = db.close()
}
