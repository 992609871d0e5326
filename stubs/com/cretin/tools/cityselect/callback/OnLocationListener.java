// Stand-in for the cityselect library's OnLocationListener: called when the user asks to locate again.
package com.cretin.tools.cityselect.callback;

public interface OnLocationListener {

    void onLocation();
}
