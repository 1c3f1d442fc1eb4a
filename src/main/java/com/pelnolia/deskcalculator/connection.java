package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Code module: the app database, shared by every module, and one shared cursor.
 */
public class connection {
public static SQL _mysql = null;
public static SQL.CursorWrapper _mycur = null;
public static String  _process_globals() throws Exception{
_mysql = new SQL();
_mycur = new SQL.CursorWrapper();
_mysql.Initialize(File.getDirInternal(),"deskcalculator.db",true);
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tabla_conf (item TEXT unique, valor TEXT)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tabla_historial (id INTEGER PRIMARY KEY, fecha INTEGER, texto TEXT, operador TEXT, valor TEXT)");
// "miles" is read by the settings page before anything writes it: "0" is the first format, 4.294.967,00
_mysql.ExecNonQuery2("INSERT OR IGNORE INTO tabla_conf (item, valor) VALUES (?, ?)",Common.ArrayToList(new Object[]{(Object)("miles"),(Object)("0")}));
return "";
}
}
