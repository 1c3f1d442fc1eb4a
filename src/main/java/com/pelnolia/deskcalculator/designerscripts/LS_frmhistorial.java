/*
 * Scales each view in this layout's map through LayoutBuilder at rate 0.3.
 */
package com.pelnolia.deskcalculator.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frmhistorial {
	
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
			int width, int height, float scale) {
		//scale all layouts
		LayoutBuilder.setScaleRate(0.3d);
		// Runs after setScaleRate so that this rate applies.
		LayoutBuilder.scaleAll(views);
		
	}
}
