// Stand-in for the XUIViewsUtils library module: declared by the app, no member used.
package com.pelnolia.deskcalculator;

public class xuiviewsutils {
}
