/*
 * Wraps an inflated row view and caches its child views by id. get either reuses the holder stored
 * in a recycled view's tag or inflates a new one. getView finds each child once and returns it
 * from the cache after that.
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;

    public ViewHolder(Context context, ViewGroup parent,
                      int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // Inflating against parent without attaching keeps the parent's layout params. The tag
        // lets get recover this holder from the view later.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {

        if (convertView == null) {
            return new ViewHolder(context,parent, layoutId, position);
        } else {
            // convertView must come from this class so that its tag is a ViewHolder; otherwise the
            // cast throws.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    public <T extends View> T getView(int viewid) {

        View view = mViews.get(viewid);
        // A miss calls findViewById once. A null result is also stored, so the lookup runs again
        // on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewid);
            mViews.put(viewid, view);
        }

        // Unchecked cast: the caller's chosen type is checked only where the result is used, so a
        // wrong type throws there.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

}
