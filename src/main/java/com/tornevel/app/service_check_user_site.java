/*
 * Declares an empty public class whose body holds no members.
 */
package com.tornevel.app;

public class service_check_user_site {
}
