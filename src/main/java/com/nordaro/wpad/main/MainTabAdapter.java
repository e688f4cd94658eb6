/*
 * Declares an empty public class with no fields or methods.
 */
package com.nordaro.wpad.main;

public class MainTabAdapter {
}
