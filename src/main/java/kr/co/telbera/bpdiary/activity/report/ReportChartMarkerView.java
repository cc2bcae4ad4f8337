package kr.co.telbera.bpdiary.activity.report;

import android.content.Context;

import k.b.a.a.c.h_2;
import k.b.a.a.i.e;

/**
 * 그래프에 포인트 표시
 */
public class ReportChartMarkerView extends h_2 {

	boolean customOffsetEnabled = false;
	int customOffset = 0;

	public ReportChartMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
	}


	@Override
	public e c(final float xTouchPos, final float yTouchPos) {
		return super.c(xTouchPos, yTouchPos);
	}


	/**
	 * When enabled, target replaces the fixed 3 used to raise the marker in getOffset.
	 */
	public void setCustomOffset(boolean isCustomOffsetEnabled, int target) {
		customOffsetEnabled = isCustomOffsetEnabled;
		customOffset = target;
	}


	@Override
	public e getOffset() {
		if (customOffsetEnabled) {
			// center the marker horizontally, above the point, raised by the custom offset
			return new e(-(getWidth() / 2), -getHeight() - customOffset);
		} else {
			// getWidth() / 2 is integer division, so a marker 101 wide is shifted by -50.
			return new e(-(getWidth() / 2), -getHeight() - 3);
		}
	}
}
