/*
 * An empty public class with no fields, methods or behaviour.
 */
package com.tornevel.app;

public class test {
}
