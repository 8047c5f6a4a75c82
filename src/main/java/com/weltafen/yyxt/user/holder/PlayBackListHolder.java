/*
 * Adapter for playback records: it passes the playback_item_list layout to its base adapter.
 * convert writes each record's name into the year view and its MP4 path into the address view.
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.widget.TextView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.user.TeacherTimeListViewAdapter;
import com.weltafen.yyxt.user.bean.PlayBack;

import java.util.List;

 public class PlayBackListHolder extends TeacherTimeListViewAdapter<PlayBack> {

    public PlayBackListHolder(Context mContext, List<PlayBack> mDatas) {
        super(mContext, mDatas, R.layout.playback_item_list);
    }


    @Override
    public void convert(ViewHolder holder, PlayBack playBack) {
       ((TextView) holder.getView(R.id.year)).setText(playBack.getRecordname());
        ((TextView) holder.getView(R.id.address)).setText(playBack.getHttps_playpath_mp4());
    }



}
