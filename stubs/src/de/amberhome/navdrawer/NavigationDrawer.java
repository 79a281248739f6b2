// Stand-in for AmberHome's NavigationDrawer library object (pro_detail only creates one).
package de.amberhome.navdrawer;

/**
 * An empty class with no Initialize or drawer, unlike the library's object.
 */
public class NavigationDrawer {
}
