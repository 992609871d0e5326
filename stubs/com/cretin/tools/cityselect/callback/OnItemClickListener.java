// Stand-in for the cityselect library's OnItemClickListener: called with the city row that was tapped.
package com.cretin.tools.cityselect.callback;

import app.city.model.CityBean;

public interface OnItemClickListener {

    void onItemClick(CityBean cityBean);
}
