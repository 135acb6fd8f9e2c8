/*
 * Lists all courses in a paged pull-to-refresh list and opens a course's detail screen on tap.
 * loadCourses picks between the network and a local cache by how long ago the last successful
 * fetch was stored through SPUtils. requestCourses fetches one page, and saveCourses pushes data
 * to the adapter and rewrites the cache. The courses field is what item clicks read, while page
 * holds the page to request and is shared by refresh, load-more and the network call.
 */
package com.welnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ResultListener;
import app.network.cache.CacheManager;
import app.presenter.CourseListApi;
import com.welnolor.app.utils.SPUtils;

import com.welnolor.app.R;
import com.welnolor.app.adapter.AllCourseAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.course.CourseDetailList;
import com.welnolor.app.databinding.ActivityZuixinBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Subscription;

import java.util.ArrayList;

/**
 * 最新课程activity
 */
public class AllCourseActivity extends BaseActivity<ActivityZuixinBinding> {
	public AllCourseAdapter adapter;
	/**
	 * Reset to 1 on refresh and incremented on load-more before requestCourses reads it.
	 */
	public int page = 1;//页码，从1开始

	public CourseListApi courseLoader;//请求课程列表
	public ArrayList<Course> courses;

	public CacheManager cacheManager; // 缓存管理类

	@Override
	public void onRetry() {
		super.onRetry();
		loadCourses();
	}

	@Override
	public void onDownloadChanged() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zuixin);
		try {
			// If the cache cannot be created the failure is swallowed and cacheManager stays null,
			// so loadCachedCourses shows the error view.
			cacheManager = CacheManager.getInstance(this);
		} catch (Exception ignored) {
		}
		courseLoader = new CourseListApi();
		initRecyclerView();
		loadCourses();
	}


	/**
	 * Replaces courses with the list stored under courseall_data; a missing or empty entry falls
	 * back to the network, and a hit is shown and written back through saveCourses.
	 */
	public final void loadCachedCourses() {
		if (cacheManager != null) {
			if (courses != null) {
				courses.clear();
			}
			courses = (ArrayList<Course>) cacheManager.get("courseall_data");
			if (courses == null || courses.size() <= 0) {
				requestCourses();
			} else {
				showContent();
				saveCourses(courses);
			}
		} else {
			showErrorView();
		}
	}

	public final void requestCourses() {
		// The current page number is what gets passed to setCourseId.
		courseLoader.setCourseId(page);
		courseLoader.loadCourseDetail(new ResultListener() {
			@Override
			public void onSubscribed(Subscription response) {
				addSubscription(response);
			}

			@Override
			public void onResult(Object obj, Object flag) {

			}

			@Override
			public void onError() {
				showErrorView();
				contentBinding.recyclerView.refreshComplete();
			}

			@Override
			public void onSuccess(Object obj) {
				showContent();
				CourseDetailList courseDetailList = (CourseDetailList) obj;
				if (courses == null) {
					courses = new ArrayList<>();
				}
				// Page 1 replaces the list; later pages append, and an empty later page tells the
				// list there is nothing more to load.
				if (page == 1) {
					if (courseDetailList.getList() == null || courseDetailList.getList().size() == 0) {
						showDefaultEmpty();
					} else {
						courses.clear();
						courses.addAll(courseDetailList.getList());
						// The adapter and cache receive the response list itself, while courses
						// holds its own copy of the items.
						saveCourses(((CourseDetailList) obj).getList());
					}

				} else {
					if (courseDetailList != null && courseDetailList.getList() != null
							&& courseDetailList.getList().size() > 0) {
						courses.addAll(courseDetailList.getList());
						adapter.setCourses(courses);
						adapter.notifyDataSetChanged();
					} else {
						contentBinding.recyclerView.noMoreLoading();
					}
				}
				contentBinding.recyclerView.refreshComplete();
				// Every successful response, empty or not, restarts the 15-minute freshness window
				// checked in loadCourses.
				SPUtils.putLong("lastTime_courseall", System.currentTimeMillis());
			}
		});
	}

	public final void initRecyclerView() {
		setTitle(getString(R.string.course_all));
		onBackPress(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		contentBinding.recyclerView.setHasFixedSize(true);
		final LinearLayoutManager layoutManager = new XLinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		contentBinding.recyclerView.setLayoutManager(layoutManager);
		adapter = new AllCourseAdapter(this, null);
		contentBinding.recyclerView.setAdapter(adapter);
		adapter.setItemClickListener(new AllCourseAdapter.CourseItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				if (courses != null) {
					// Type 1 opens CourseDetailActivity and type 2 opens
					// CourseDetailMovicActivity, both given course_id; other types do nothing.
					int type = courses.get(position).getType();
					if (type == 1) {
						int course_id = courses.get(position).getId();
						Intent intent = new Intent(v.getContext(), CourseDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("course_id", course_id);
						intent.putExtras(bundle);
						v.getContext().startActivity(intent);
					} else if (type == 2) {
						Intent intent = new Intent(v.getContext(), CourseDetailMovicActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("course_id", courses.get(position).getId());
						intent.putExtras(bundle);
						v.getContext().startActivity(intent);
					}
				}
			}

			@Override
			public void onItemLongClick(View v, int position) {
			}
		});
		contentBinding.recyclerView.setLoadingMoreEnabled(true);
		contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				page = 1;
				requestCourses();
			}

			@Override
			public void onLoadMore() {
				page += 1;
				requestCourses();
			}
		});
	}


	public final void loadCourses() {
		long currentTime = System.currentTimeMillis();
		// With no stored time the default is one hour ago, so a first visit fetches. For example,
		// a fetch stored 10 minutes ago gives 600000 ms, not above 900000, so the cache is used;
		// 20 minutes gives 1200000 and a network request.
		if (currentTime - SPUtils.getLong("lastTime_courseall", currentTime - 60 * 60 * 1000) > 15 * 60 * 1000) {
			requestCourses();
		} else {
			loadCachedCourses();
		}

	}

	public final void saveCourses(ArrayList<Course> data) {
		adapter.setCourses(data);
		adapter.notifyDataSetChanged();
		String k = "courseall_data";
		cacheManager.remove(k);
		// Removing first, then putting, stores the list under courseall_data with a lifetime of
		// 259200, the number of seconds in three days.
		cacheManager.put(k, data, 60 * 60 * 24 * 3);
	}

}
