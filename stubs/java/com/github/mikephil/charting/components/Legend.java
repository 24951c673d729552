// Stand-in for MPAndroidChart (a renderer): the legend; never drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
