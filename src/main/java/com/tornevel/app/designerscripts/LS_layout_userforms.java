/*
 * Sets a layout scale rate of 0.3, then scales the layout's views with it.
 */
package com.tornevel.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layout_userforms 
{
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {LayoutBuilder.setScaleRate(0.3);
// Runs after setScaleRate so that the 0.3 rate is in effect when the views are scaled.
LayoutBuilder.scaleAll(views);
}
}
