// Stand-in for the DBUtils library module: declared by the app, no member used.
package com.pelnolia.deskcalculator;

public class dbutils {
}
