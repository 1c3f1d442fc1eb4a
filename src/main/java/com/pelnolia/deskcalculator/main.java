/*
 * Android activity that starts the app. The first onCreate of a process creates processBA and runs
 * the process-global setup of the app, PDF, theme, database and main modules. Every onCreate then
 * passes the activity to b4xpages, which also gets back presses and permission results. The static
 * fields hold the localizer, the printer and an evaluator that exp4j backs, and these are shared
 * for the whole process.
 */
package com.pelnolia.deskcalculator;

import android.content.pm.PackageManager;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * Activity module: sets up the process once, then hands the screen to B4XPages.
 */
public class main extends android.app.Activity {
public static BA processBA = null;
private static Object _procesoactual = null;
public static localizator _loc = null;
public static btprinter _printer1 = null;
public static _evaluador _eval = null;

/**
 * Evaluates + - * / with precedence and parentheses, e.g. "12+3*2" or "5+(-3)*2".
 */
public static class _evaluador {
public double Evaluate(String _expresion) {
// exp4j builds and evaluates the text in a single step, so a malformed expression throws instead
// of returning a value.
return new net.objecthunter.exp4j.ExpressionBuilder(_expresion).build().evaluate();
}
}

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
BA.activity = this;
BA.applicationContext = getApplicationContext();
try {
// Process globals run once per process (a new Application object means a new process)
if (_procesoactual != getApplication()) {
_procesoactual = getApplication();
// processBA must exist before the module setups below, because main's own _process_globals passes
// it to the localizator.
processBA = new BA(null, null, null, "com.pelnolia.deskcalculator.main");
miapp._process_globals();
mipdf._process_globals();
themecolors._process_globals();
connection._process_globals();
_process_globals();
}
// Runs on every onCreate, including recreations, while the globals above keep their values.
b4xpages._initialize(processBA, this);
} catch (Exception e) {
throw new RuntimeException(e);
}
}

public static String _process_globals() throws Exception {
_loc = new localizator();
_loc._initialize(processBA);
_printer1 = new btprinter();
_eval = new _evaluador();
return "";
}

@Override
public void onBackPressed() {
// b4xpages handles the press first, and the default back behaviour runs only when it returns
// false.
if (!b4xpages._onbackpressed()) super.onBackPressed();
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
for (int i = 0; i < permissions.length; i++) {
// permissions and grantResults share indexes, so each permission is reported as granted only when
// its own result is PERMISSION_GRANTED.
b4xpages._permissionresult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
}
}
}
