/*
 * Screen callbacks: setData takes the loaded post detail, onError an error type.
 */
package www.bjanir.haoyu.edu.ui.circle.circledetail;

import www.bjanir.haoyu.edu.base.BaseView;

public interface CircleTopicDetailView<T> extends BaseView{


  @Override
  void setData(Object data);

  @Override
  void onError(int type);
}
