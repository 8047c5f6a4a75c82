package com.weltafen.yyxt.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseRecyclerViewAdapter;
import com.weltafen.yyxt.base.BaseRecyclerViewFragment;
import com.weltafen.yyxt.teacher.activity.TeacherDetailActivity;
import com.weltafen.yyxt.user.adpter.CourseAdapter;
import com.weltafen.yyxt.user.bean.Course;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;
import java.util.Map;

/**
 *  老师课程列表
 * 
 */
public class TeacherCourceFragment extends BaseRecyclerViewFragment<Course> {
	
	public static final int REQUEST_CODE_MODIFY = 5;

	public static final int REQUEST_CODE_CREATE = 1;

	public static final String BUNDLE_KEY_CONSULT = "BUNDLE_KEY_CONSULT";//传递的数据

	private int mCurrentPosition;
	/**
	 * Static and shared by all instances. It names the teacher of the list made or clicked last;
	 * TeacherDetailActivity reads it for a course row.
	 */
	public static int id;
	/**
	 * The teacher whose courses requestData loads, for this instance alone.
	 */
	private int teacherId;

	@Override
	protected void initBundle(Bundle bundle) {
		// Reads getArguments(), not the parameter. A bundle without "teacherId" sets id to 0, and
		// no bundle leaves the previous value (and teacherId 0).
		Bundle mBundle = getArguments();//获取bundle
		if (null != mBundle) {//获取传递过来的teacherId
			id = mBundle.getInt("teacherId");
			teacherId = id;
		}
		super.initBundle(mBundle);
	}


	@Override
	protected BaseRecyclerViewAdapter<Course> getRecyclerAdapter() {
		return new CourseAdapter(mContext, 2);
	}

	@Override
	protected Type getType() {
		return new TypeToken<Result<Course>>() {
		}.getType();
	}

	@Override
	protected void requestData() {
		try {
			//获取access_token
			RefreshToken.token();
			YuanbaoApi.getTeacherCourse(teacherId,mHandler);
		}catch (Exception e){
			SimplexToast.show(mContext,"读取数据失败！");
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(int position, long rowId) {//点击单条内容跳转
		mCurrentPosition = position;
		id = teacherId;
		Course item = mAdapter.getItem(position);
		Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
		// The whole Course goes in as an extra under BUNDLE_KEY_CONSULT, so Course has to be
		// Serializable or Parcelable.
		intent.putExtra(BUNDLE_KEY_CONSULT,item);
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
				mAdapter.updateItem(mCurrentPosition);
			}
		}
		//重新根据tab请求数据
		if(requestCode == REQUEST_CODE_CREATE && resultCode == REQUEST_CODE_CREATE){
			onTabReselect();
		}
	}
}
