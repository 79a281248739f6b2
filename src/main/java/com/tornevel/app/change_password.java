/*
 * Declares an empty class in the app package, with no members.
 */
package com.tornevel.app;

public class change_password {
}
