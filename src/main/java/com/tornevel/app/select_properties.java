/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.tornevel.app;

public class select_properties {
}
