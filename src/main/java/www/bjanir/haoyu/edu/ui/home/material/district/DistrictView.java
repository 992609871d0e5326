/*
 * Shared contract for the province, city and area screens; adds nothing to BaseView.
 */
package www.bjanir.haoyu.edu.ui.home.material.district;

import www.bjanir.haoyu.edu.base.BaseView;

public interface DistrictView extends BaseView {

}
