/*
 * Runs the general designer step for this layout, scaling all views at rate 0.3.
 */
package com.pelnolia.deskcalculator.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layout1 {
	
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
			int width, int height, float scale) {
		//scale all layouts
		LayoutBuilder.setScaleRate(0.3d);
		// The rate must be set before this call.
		LayoutBuilder.scaleAll(views);
		
	}
}
