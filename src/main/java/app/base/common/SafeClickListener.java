/*
 * Click listener base that passes each click through preHandler and calls the subclass's click
 * only when that returns false; preHandler as written returns false, so every click reaches click.
 */
package app.base.common;

import android.content.Context;
import android.view.View;

/**
 * 点击事件基类,点击前先经过preHandler判断是否拦截
 */
public abstract class SafeClickListener implements View.OnClickListener {

    public Context context;

    private boolean preHandler() {
        return false;
    }

    public SafeClickListener(Context context) {
        this.context = context;
    }

    public abstract void click(View view);

    @Override
    public void onClick(View view) {
        if (preHandler()) {
            return;
        }
        click(view);
    }
}
