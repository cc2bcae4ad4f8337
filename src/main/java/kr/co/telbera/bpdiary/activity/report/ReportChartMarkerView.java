/*
 * Supplies the popup drawn over a touched point on a report chart, as an MPAndroidChart
 * MarkerView, centred horizontally just above the point. setCustomOffset switches getOffset from a
 * fixed 3-pixel gap to a gap the caller chooses.
 */
package kr.co.telbera.bpdiary.activity.report;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 그래프에 포인트 표시
 */
public class ReportChartMarkerView extends MarkerView {

	boolean customOffsetEnabled = false;
	int customOffset = 0;

	public ReportChartMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
	}


	@Override
	public MPPointF getOffsetForDrawingAtPoint(final float xTouchPos, final float yTouchPos) {
		// Delegates unchanged to MarkerView, so the library's own placement rules still apply to
		// the value from getOffset.
		return super.getOffsetForDrawingAtPoint(xTouchPos, yTouchPos);
	}


	/**
	 * Stores the settings that getOffset reads on each draw. For example, with target 10 the
	 * marker's bottom edge sits 10 pixels above the point.
	 */
	public void setCustomOffset(boolean isCustomOffsetEnabled, int target) {
		customOffsetEnabled = isCustomOffsetEnabled;
		customOffset = target;
	}


	@Override
	public MPPointF getOffset() {
		if (customOffsetEnabled) {
			// center the marker horizontally, above the point, raised by the custom offset
			return new MPPointF(-(getWidth() / 2), -getHeight() - customOffset);
		} else {
			// The default gap leaves 3 pixels between the marker's bottom edge and the point.
			return new MPPointF(-(getWidth() / 2), -getHeight() - 3);
		}
	}
}
