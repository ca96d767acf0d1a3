// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (MPAndroidChart is not served here):
// whether the chart's legend shows.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
