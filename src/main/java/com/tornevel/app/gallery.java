/*
 * An empty class with no fields, methods or behaviour of its own.
 */
package com.tornevel.app;

public class gallery {
}
