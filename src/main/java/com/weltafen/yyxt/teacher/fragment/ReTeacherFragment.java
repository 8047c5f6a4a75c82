/*
 * Shows a list of teachers using BaseRecyclerViewFragment. The teacher id from the arguments goes
 * into a static field, and requestData asks YuanbaoApi.reTeacher for the list with an empty
 * Params. Replies reach mHandler and are parsed as Result<Teacher>, per getType. A tap opens
 * TeacherDetailActivity. When it returns result code 1 for that request, the tapped row is
 * refreshed, and request and result both 1 trigger onTabReselect.
 */
package com.weltafen.yyxt.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.base.BaseRecyclerViewFragment;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;
import com.weltafen.yyxt.teacher.adpter.ReTeacherAdapter;
import com.weltafen.yyxt.teacher.bean.Teacher;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;

/**
 *  老师列表信息
 * 
 */
public class ReTeacherFragment extends BaseRecyclerViewFragment<Teacher> {
	
	/**
	 * Request code for the detail screen. REQUEST_CODE_CREATE below also serves as the result code
	 * compared in onActivityResult.
	 */
	public static final int REQUEST_CODE_MODIFY = 5;

	public static final int REQUEST_CODE_CREATE = 1;

	public static final String BUNDLE_KEY_CONSULT = "BUNDLE_KEY_CONSULT";//传递的数据

	private int mCurrentPosition;
	/**
	 * Static, so every instance shares it, and whichever instance last ran initBundle with
	 * arguments sets it.
	 */
	public static int id;

	@Override
	protected void initBundle(Bundle bundle) {
		// Uses getArguments() rather than the parameter. A bundle lacking "teacherId" sets id to
		// 0, and with no arguments the old value stays.
		Bundle mBundle = getArguments();//获取bundle
		if (null != mBundle) {//获取传递过来的teacherId
			id = mBundle.getInt("teacherId");
		}
		super.initBundle(mBundle);
	}


	@Override
	protected BaseRecyclerViewAdapter<Teacher> getRecyclerAdapter() {
		// The relate type 2 is passed through to the base adapter unchanged.
		return new ReTeacherAdapter(mContext, 2);
	}

	@Override
	protected Type getType() {
		// The anonymous TypeToken subclass keeps the generic argument, so Gson can parse into
		// Result<Teacher> rather than a raw Result.
		return new TypeToken<Result<Teacher>>() {
		}.getType();
	}

	@Override
	protected void requestData() {
		try {
			//获取access_token
			RefreshToken.token();
			Params param = new Params();
			YuanbaoApi.reTeacher(param,mHandler);
		}catch (Exception e){
			SimplexToast.show(mContext,"读取数据失败！");
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(int position, long rowId) {//点击单条内容跳转
		// Remembered so onActivityResult can refresh this same row.
		mCurrentPosition = position;
		Teacher item = mAdapter.getItem(position);
		Intent intent = new Intent(getContext(),TeacherDetailActivity.class);
		// Sends the id's text with ".0" appended, so an id printing as 12 arrives as "12.0".
		// ReTeacherHolder's booking button uses the same form.
		intent.putExtra("teacherId",item.getTeacher_id().toString()+".0");
		startActivityForResult(intent, REQUEST_CODE_MODIFY);
	}

	@Override
	public void onLongClick(int position, long rowId) {//长按监听
		SimplexToast.show(mContext, "#" + position + " 长按事件触发！");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_MODIFY){
			if (resultCode == REQUEST_CODE_CREATE){
				// Request 5 answered with result 1 re-binds only the row that was tapped.
				mAdapter.updateItem(mCurrentPosition);
			}
		}
		//重新根据tab请求数据
		if(requestCode == REQUEST_CODE_CREATE && resultCode == REQUEST_CODE_CREATE){
			// Request 1 answered with result 1 reloads the whole list.
			onTabReselect();
		}
	}
}
