/*
 * Declares an empty class that the screens keep as a field type.
 */
package com.tornevel.app;

public class form {
}
