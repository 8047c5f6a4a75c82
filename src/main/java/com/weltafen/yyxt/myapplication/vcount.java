/*
 * Inflates a host layout and fills its fag_conment container with one child fragment picked by the
 * "name" argument: IndexFragment, TeacherViewFragment or UserInfoFragment for the three tab
 * titles. A name matching none leaves the container empty.
 */
package com.weltafen.yyxt.myapplication;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weltafen.yyxt.teacher.TeacherViewFragment;
import com.weltafen.yyxt.user.UserInfoFragment;

public class vcount extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout params from container are not applied to the inflated view.
        View view = View.inflate(getActivity(), R.layout.activity_main_fragment,null);
        //接收这个fragment 的tab里面传过来的name值
        Bundle arguments = getArguments();
        // Arguments must be set before the view is created; with none, this line throws
        // NullPointerException.
        String name = arguments.getString("name");
        if ("首页".equals(name)) {
            IndexFragment homeFragment = new IndexFragment();

            // replace discards any earlier child in the container, so each new view gets a fresh
            // fragment tied to this fragment's child manager.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fag_conment, homeFragment);
            transaction.commit();
        }
        if ("老师".equals(name)) {
            TeacherViewFragment teacherViewFragment = new TeacherViewFragment();
            FragmentManager fragmentManager =  getChildFragmentManager();
            FragmentTransaction transaction =fragmentManager.beginTransaction();
            transaction.replace(R.id.fag_conment,teacherViewFragment);
            transaction.commit();
        }
        if("我的".equals(name)){
            UserInfoFragment userInfoFragment = new UserInfoFragment();
            FragmentManager fragmentManager =  getChildFragmentManager();
            FragmentTransaction transaction =fragmentManager.beginTransaction();
            transaction.replace(R.id.fag_conment,userInfoFragment);
            transaction.commit();


        }
        Log.e("dev", "onCreateView: ------"+name);
        return view;
    }

}
