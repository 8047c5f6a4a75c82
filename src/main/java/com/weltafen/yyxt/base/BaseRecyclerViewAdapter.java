/*
 * Holds the rows' data in its own list and reports row clicks by adapter position.
 * onCreateViewHolder wraps each holder the subclass makes with click and long-click handlers, and
 * onBindViewHolder hands the item at a position to that holder's bindItem. addAll and clear change
 * the list and redraw the whole list.
 */
package com.weltafen.yyxt.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：保存数据，由子类建行（onCreateDefaultViewHolder），行的点击与长按交给监听者。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);

        void onLongClick(int position, long itemId);
    }

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * addAll copies items into this list, so later changes to the caller's list are not seen here.
     */
    private final List<T> mItems = new ArrayList<>();
    private OnItemClickListener mListener;

    public BaseRecyclerViewAdapter(Context context, int relateType) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are set once per created holder and stay with it when it is recycled; the
        // position is looked up on each click.
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current place even after inserts or removals;
                // it is NO_POSITION while the row is being removed, and the click is then dropped.
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    // Unless a subclass overrides getItemId, RecyclerView.Adapter reports
                    // RecyclerView.NO_ID here.
                    mListener.onItemClick(position, getItemId(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onLongClick(position, getItemId(position));
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder<T>) holder).bindItem(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public void addAll(List<T> items) {
        // Appends after the existing rows, which paging relies on; a null list makes
        // ArrayList.addAll throw NullPointerException.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        // Only redraws the row, so the item object must already have been changed in place.
        notifyItemChanged(position);
    }
}
