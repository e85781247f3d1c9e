/*
 * Turns Leanback's untyped Presenter callbacks into typed ones for card presenters.
 * onCreateViewHolder wraps the card returned by the subclass's onCreateView in a ViewHolder. The
 * bind and unbind callbacks cast the item to S and holder.view to T before calling the typed
 * overloads. The casts are unchecked, so the items in the adapter that feeds this presenter must
 * match S.
 */
package com.ralvilor.tv.ui.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

public abstract class BaseClassPresenter<S, T extends BaseCardView> extends Presenter {
    private Context mContext;

    public BaseClassPresenter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = onCreateView();
        return new ViewHolder(cardView);
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract T onCreateView();

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        onBindViewHolder((S) item, (T) holder.view);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        onUnbindViewHolder((T) holder.view);
    }

    public abstract void onBindViewHolder(S item, T holder);

    /**
     * Hook method - Called when the view holder is unbound. Does nothing by default.
     * @param holder holds the UI element
     */
    public void onUnbindViewHolder(T holder) {}
}
