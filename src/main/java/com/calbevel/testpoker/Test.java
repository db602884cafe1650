/*
 * Declares an empty class with no members or behaviour.
 */
package com.calbevel.testpoker;

public class Test {}
