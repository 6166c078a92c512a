/*
 * Shows the finished video downloads as a list grouped by course and subject, with an empty-state
 * panel when there are none. getData reads the download controller's shared downloaded list and
 * deletes entries that lack a subject, together with their files. It then builds subject groups,
 * course groups and a per-course list for the adapter, and tapping a course opens a screen with
 * that course's downloads. The list is rebuilt on resume, when the fragment becomes visible and on
 * pull-to-refresh. Controller callbacks received between resume and pause only redraw the existing
 * adapter on the UI thread.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.scourse.SDownloadCourseListActivity;
import io.dcloud.shangerxue.adapter.scourse.SAlreadyDownloadAdapter;
import io.dcloud.shangerxue.adapter.scourse.SAlreadyDownloadTwoAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.scourse.SDownLoadInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class SAlreadyDownloadFragment extends BaseFragment implements DownloadController.Observer {
    /**
     * Holds the same list object as the controller's downloadedList, so removals made through it
     * in getData change the controller's list as well.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;
    @BindView(R.id.already_download_recycler_view)
    RecyclerView alreadyDownloadRecyclerView;
    @BindView(R.id.already_download_foot)
    ClassicsFooter alreadyDownloadFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.already_download_framelayout)
    FrameLayout alreadyDownloadFramelayout;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    /**
     * Host activity captured in initView; update uses it to reach the UI thread and does nothing
     * while it is null.
     */
    private FragmentActivity activity;
    private List<String> list;
    private List<SDownLoadInfo> subjectListData;
    private SAlreadyDownloadTwoAdapter sAlreadyDownloadTwoAdapter;
    /**
     * Built in getData and stays null until a rebuild finds at least one course; onResume and
     * updateView skip their refresh while it is null.
     */
    private SAlreadyDownloadAdapter sAlreadyDownloadAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_already_download;
    }

    @Override
    protected void initData() {

    }

    /**
     * Rebuilds the list each time the visibility hint turns true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * Rebuilds the grouped view of finished downloads from downloadedInfos and shows either the
     * list or the empty panel. Data passes through per-download objects, then subjects
     * deduplicated by subject id, then courses deduplicated by course title, and finally a course
     * list deduplicated by course id that feeds a new adapter.
     */
    public void getData() {
        List<SDownLoadInfo> infoList = new ArrayList<>();
        // Views are not bound yet, as when the visibility hint arrives before initView, so there
        // is nothing to update.
        if (alreadyDownloadFramelayout == null) {
            return;
        }
        if (downloadedInfos != null) {
            if (downloadedInfos.size() > 0) {
                alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
                alreadyDownloadRl.setVisibility(View.GONE);
                // Downloads without a subject are deleted together with their file
                ListIterator<DownloadWrapper> iterator = downloadedInfos.listIterator();
                while (iterator.hasNext()) {
                    DownloadWrapper wrapper = iterator.next();

                    DownloadInfo info = wrapper.getDownloadInfo();
                    String subject = info.getSubject();
                    if (subject == null || TextUtils.isEmpty(subject)) {
                        // Both the controller entry and the video file named title plus format
                        // under the download directory are removed; iterator.remove is the way to
                        // shrink the shared list while this loop walks it.
                        DownloadController.deleteDownloadedWapper(wrapper);
                        String downloadPath = MultiUtils.createDownloadPath();
                        File file = new File(downloadPath,
                                info.getTitle() + info.getFormat());
                        if (file.exists()) {
                            Log.e("删除已下载", "删除已下载视频成功：" + file.getAbsolutePath());
                            file.delete();
                        }
                        iterator.remove();
                    }

                }
                // One top-level entry per download, carrying only course id, project id and
                // project title; duplicates are removed later by project id.
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    DownloadInfo downloadInfo = downloadedInfos.get(i).getDownloadInfo();
                    String proTitle = downloadInfo.getProTitle();
                    String proId = downloadInfo.getProId();
                    String courseId = downloadInfo.getCourseId();
                    SDownLoadInfo sDownLoadInfo = new SDownLoadInfo();
                    sDownLoadInfo.setCourseId(courseId);
                    sDownLoadInfo.setProId(proId);
                    sDownLoadInfo.setProTitle(proTitle);
                    infoList.add(sDownLoadInfo);
                }
                //CourseBeanList
                List<SDownLoadInfo.CourseBeanList> list1 = new ArrayList<>();
                //SubjectListData
                List<SDownLoadInfo.CourseBeanList.SubjectListData> list2 = new ArrayList<>();
                //DownloadInfo
                List<DownloadInfo> downloadInfos = new ArrayList<>();

                // One course entry and one subject entry per download, in list order, so
                // duplicates are expected here and are removed in the next steps.
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    SDownLoadInfo.CourseBeanList.SubjectListData subjectListData = new SDownLoadInfo.CourseBeanList.SubjectListData();
                    SDownLoadInfo.CourseBeanList courseBeanList2 = new SDownLoadInfo.CourseBeanList();

                    DownloadInfo downloadInfo = downloadedInfos.get(i).getDownloadInfo();
                    String courseId = downloadInfo.getCourseId();
                    String course = downloadInfo.getCourse();
                    String proId = downloadInfo.getProId();
                    String subjectId = downloadInfo.getSubjectId();
                    String subject = downloadInfo.getSubject();
                    String stuId = downloadInfo.getStuId();
                    //CourseBeanList
                    courseBeanList2.setCourseId(courseId);
                    courseBeanList2.setCourseTitle(course);
                    courseBeanList2.setProId(proId);
                    courseBeanList2.setStuId(stuId);
                    courseBeanList2.setSubjectId(subjectId);

                    list1.add(courseBeanList2);

                    subjectListData.setSubjecttitle(subject);

                    downloadInfos.add(downloadInfo);
                    // Every subject entry is given this same list object, which by the end holds
                    // all downloads; entries with a non-empty subject id get their own filtered
                    // list below.
                    subjectListData.setDownloadInfos(downloadInfos);

                    subjectListData.setSubjectId(subjectId);
                    subjectListData.setCourseTitle(course);
                    list2.add(subjectListData);
                }
                // Keeps the first subject entry for each subject id, including a single entry for
                // a null id.
                Set seen3 = new HashSet();
                List<SDownLoadInfo.CourseBeanList.SubjectListData> list3 = new ArrayList<>();
                for (SDownLoadInfo.CourseBeanList.SubjectListData obj : list2) {
                    if (seen3.add(obj.getSubjectId())) {
                        list3.add(obj);
                    }
                }

                // Gives each kept subject the downloads with the same non-empty subject id, plus
                // their count. For downloads A and C in subject s1 and B in s2, s1 ends with [A,
                // C] and num 2, and s2 ends with [B] and num 1.
                for (int i = 0; i < list3.size(); i++) {
                    String id = list3.get(i).getSubjectId();
                    List<DownloadInfo> downloadInfoList2 = new ArrayList<>();
                    for (int i1 = 0; i1 < downloadInfos.size(); i1++) {
                        DownloadInfo downloadInfo = downloadInfos.get(i1);
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(downloadInfos.get(i1).getSubjectId())) {
                            if (id.equals(downloadInfos.get(i1).getSubjectId())) {
                                downloadInfoList2.add(downloadInfo);
                                list3.get(i).setNum(downloadInfoList2.size());
                                list3.get(i).setDownloadInfos(downloadInfoList2);
                            }

                        }
                    }

                }
                // Courses are merged by title, not id, so two courses sharing a title collapse
                // into the first one seen and keep its id.
                Set seen2 = new HashSet();
                List<SDownLoadInfo.CourseBeanList> list4 = new ArrayList<>();
                for (SDownLoadInfo.CourseBeanList obj : list1) {
                    if (seen2.add(obj.getCourseTitle())) {
                        list4.add(obj);
                    }
                }
                // Attaches to each course every kept subject whose course title equals its own; a
                // course with an empty title gets no subject list set here.
                for (int i = 0; i < list4.size(); i++) {
                    String course = list4.get(i).getCourseTitle();
                    SDownLoadInfo.CourseBeanList courseBeanList2 = list4.get(i);
                    List<SDownLoadInfo.CourseBeanList.SubjectListData> subjectListData2 = new ArrayList<>();
                    for (int i1 = 0; i1 < list3.size(); i1++) {
                        SDownLoadInfo.CourseBeanList.SubjectListData subjectListData3 = list3.get(i1);
                        String courseTitle = list3.get(i1).getCourseTitle();
                        if (!TextUtils.isEmpty(courseTitle) && !TextUtils.isEmpty(course)) {
                            if (course.equals(courseTitle)) {
                                subjectListData2.add(subjectListData3);
                                courseBeanList2.setSubjectListData(subjectListData2);
                            }
                        }

                    }
                }
                // Any entry whose non-empty course id matches a kept course receives the whole
                // list4, not just the matching course.
                for (int i = 0; i < infoList.size(); i++) {
                    String courseId = infoList.get(i).getCourseId();
                    if (!TextUtils.isEmpty(courseId)) {
                        SDownLoadInfo sDownLoadInfo = infoList.get(i);
                        for (int j1 = 0; j1 < list4.size(); j1++) {
                            String courseId1 = list4.get(j1).getCourseId();
                            if (!TextUtils.isEmpty(courseId1)) {
                                if (courseId.equals(courseId1)) {
                                    sDownLoadInfo.setCourseBeanLists(list4);
                                }
                            }

                        }
                    }
                }


                // Keeps one top-level entry per project id, with the first one winning.
                List<SDownLoadInfo> downLoadInfos = new ArrayList<>();
                Set seen4 = new HashSet();
                for (SDownLoadInfo obj : infoList) {
                    if (seen4.add(obj.getProId())) {
                        downLoadInfos.add(obj);
                    }
                }
                // Gathers course lists from the kept entries; list4 is the only value assigned in
                // this method, so the same courses can appear several times.
                List<SDownLoadInfo.CourseBeanList> courseBeanLists = new ArrayList<>();
                for (int i = 0; i < downLoadInfos.size(); i++) {
                    List<SDownLoadInfo.CourseBeanList> courseBeanList = downLoadInfos.get(i).getCourseBeanLists();
                    if (courseBeanList != null) {
                        courseBeanLists.addAll(courseBeanList);
                    }
                }
                // Removes repeated courses by course id; the result is what the adapter shows, and
                // an empty result falls back to the empty panel.
                Set seen5 = new HashSet();
                List<SDownLoadInfo.CourseBeanList> courseBeanLists1 = new ArrayList<>();
                for (SDownLoadInfo.CourseBeanList obj : courseBeanLists) {
                    if (seen5.add(obj.getCourseId())) {
                        courseBeanLists1.add(obj);
                    }
                }

                if (courseBeanLists1.size() > 0) {
                    alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
                    alreadyDownloadRl.setVisibility(View.GONE);
                    Log.e("tag", "getData: "+courseBeanLists1.size() );


                    // A new adapter is created on every rebuild and replaces the previous one on
                    // the RecyclerView.
                    sAlreadyDownloadAdapter = new SAlreadyDownloadAdapter(courseBeanLists1, getActivity());
                    if (alreadyDownloadRecyclerView != null) {
                        alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        alreadyDownloadRecyclerView.setAdapter(sAlreadyDownloadAdapter);
                        // Tapping a course starts SDownloadCourseListActivity with its downloads
                        // under "course", plus "courseTitle" and "courseId"; the cast throws if
                        // the list passed in is not Serializable.
                        sAlreadyDownloadAdapter.setEvent(new SAlreadyDownloadAdapter.EventT() {
                            @Override
                            public void joinClass(List<DownloadInfo> downloadInfoList, int i, String title, String courseId) {

                                    Intent intent = new Intent(getContext(), SDownloadCourseListActivity.class);
                                    intent.putExtra("course", (Serializable) downloadInfoList);
                                    intent.putExtra("courseTitle", title);
                                    intent.putExtra("courseId", courseId);//课程id
                                    startActivity(intent);
                            }
                        });
                    }
                } else {
                    noData();
                }
            } else {
                noData();
            }
        }else {
            noData();
        }
    }

    /**
     * Shows the empty panel and hides the list; it assumes both views are bound.
     */
    public void noData() {
        alreadyDownloadFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.VISIBLE);
    }

    /**
     * Load-more is disabled, and pull-to-refresh waits 2000 ms before rebuilding the list and
     * ending the refresh animation.
     */
    @Override
    protected void initView(View view) {
        activity = getActivity();
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        if (courseLivelessonRefreshLayout != null) {
            courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshlayout) {
                    alreadyDownloadRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                            if (courseLivelessonRefreshLayout != null) {
                                courseLivelessonRefreshLayout.finishRefresh();
                            }

                        }
                    }, 2000);
                }
            });
        }
        onClick();
    }

    /**
     * The empty-panel button opens HomeActivity with tab extra 2 and finishes the current host
     * activity.
     */
    public void onClick() {
        alreadyDownloadEmptyBtn.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
            getActivity().finish();
        });
    }

    /**
     * Posts the redraw through runOnUiThread, which runs it at once on the main thread or queues
     * it when called from any other thread.
     */
    @Override
    public void update() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateView();
                }
            });
        }
    }

    /**
     * Rebuilds before registering as observer; attaching here and detaching in onPause limit
     * controller callbacks to the resumed state.
     */
    @Override
    public void onResume() {
        getData();
        DownloadController.attach(this);
        if (sAlreadyDownloadAdapter != null) {
            sAlreadyDownloadAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    /**
     * Only refreshes rows from the adapter's current data and does not regroup downloads, so new
     * or removed downloads appear after the next getData.
     */
    private void updateView() {
        if (sAlreadyDownloadAdapter != null) {
            sAlreadyDownloadAdapter.notifyDataSetChanged();
            alreadyDownloadRecyclerView.invalidate();
        }
    }
}
