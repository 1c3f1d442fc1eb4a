/*
 * Declares an empty class that has no members.
 */
package com.pelnolia.deskcalculator;

public class starter {
}
