/*
 * Callback contract through which the daily-sign presenter delivers data or errors.
 */
package www.bjanir.haoyu.edu.ui.my.sign;

import www.bjanir.haoyu.edu.base.BaseView;

public interface DailySignView extends BaseView{
    @Override
    void setData(Object object);

    @Override
    void onError(int errorCode);
}
