/*
 * Declares an empty class with no fields or methods.
 */
package com.garrilix.replacement;

public class ReplaceApp {

}
