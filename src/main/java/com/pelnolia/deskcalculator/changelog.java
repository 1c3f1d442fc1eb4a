/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.pelnolia.deskcalculator;

public class changelog {
}
