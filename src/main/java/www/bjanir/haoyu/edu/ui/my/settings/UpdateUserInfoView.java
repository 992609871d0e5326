/*
 * Generic view interface that declares nothing beyond what BaseView has.
 */
package www.bjanir.haoyu.edu.ui.my.settings;

import www.bjanir.haoyu.edu.base.BaseView;

public interface UpdateUserInfoView<T> extends BaseView {
}
