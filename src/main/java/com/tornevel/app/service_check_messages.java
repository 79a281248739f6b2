/*
 * Declares an empty public class; it has no members at all.
 */
package com.tornevel.app;

public class service_check_messages {
}
