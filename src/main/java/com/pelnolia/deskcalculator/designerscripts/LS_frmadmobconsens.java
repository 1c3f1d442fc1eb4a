/*
 * Scales every view of this layout through LayoutBuilder at a 0.3 rate.
 */
package com.pelnolia.deskcalculator.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frmadmobconsens {
	
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
			int width, int height, float scale) {
		//scale all layouts
		LayoutBuilder.setScaleRate(0.3d);
		// Set the rate first, because scaleAll applies it.
		LayoutBuilder.scaleAll(views);
		
	}
}
