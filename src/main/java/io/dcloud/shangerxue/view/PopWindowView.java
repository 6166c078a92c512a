package io.dcloud.shangerxue.view;

import android.widget.PopupWindow;

/**
 * A pop-up window of the course screen.
 */
public class PopWindowView extends PopupWindow {
}
