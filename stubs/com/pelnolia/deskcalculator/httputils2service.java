// Stand-in for the HttpUtils2 library module: declared by the app, no member used.
package com.pelnolia.deskcalculator;

public class httputils2service {
}
