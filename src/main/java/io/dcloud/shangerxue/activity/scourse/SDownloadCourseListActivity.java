/*
 * Shows the downloaded items of one course, chosen by the "courseId" extra, and manages an edit
 * mode for selecting and deleting them. refreshData filters the static downloadedInfos list by
 * course id on every onResume, creating the adapter the first time and handing it new data
 * afterwards. onViewClicked drives edit state entirely through the current text of the labels.
 * "编辑"/"取消" toggles the bottom bar and the adapter's selection mode, and "全选"/"取消全选" selects or
 * clears every item and updates the delete label and whether it is enabled. The adapter receives
 * those same label views.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.adapter.scourse.SDownloadCourseListAdapter;
import io.dcloud.shangerxue.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SDownloadCourseListActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;

    private List<String> list;
    private SDownloadCourseListAdapter sDownloadCourseListAdapter;
    private Intent intent;
    private String courseIds;
    private String courseTitle;

    /**
     * Assigned once when the class loads, so it keeps referring to whatever list
     * DownloadController.downloadedList held at that moment.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_download_course_list;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        // refreshData calls equals on this value, so it relies on the "courseId" extra being
        // present.
        courseIds = intent.getStringExtra("courseId");
        courseTitle = intent.getStringExtra("courseTitle");
        toolbarTitles.setText(courseTitle);
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    public void refreshData() {
        List<DownloadInfo> data = new ArrayList<>();
        Log.e("tag", "refreshData: " + data.size());
        //筛选出属于当前课程的已下载内容
        for (int i = 0; i < downloadedInfos.size(); i++) {
            DownloadInfo downloadInfo = downloadedInfos.get(i).getDownloadInfo();
            String subject = downloadInfo.getSubject();
            String course_id = downloadInfo.getCourseId();
            // Comparison is exact string equality; an item whose course id is null never matches.
            // For example, with courseId "12", only infos whose getCourseId returns "12" are kept.
            if (courseIds.equals(course_id)) {
                data.add(downloadInfo);
                Log.e("tag", "refreshData: " + courseTitle + "===" + subject);

            }
        }
        // The layout manager and adapter are set up only on the first call; later calls reuse the
        // same adapter through setData.
        if (sDownloadCourseListAdapter == null) {
            sDownloadCourseListAdapter = new SDownloadCourseListAdapter(data, this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(sDownloadCourseListAdapter);
        } else {
            sDownloadCourseListAdapter.setData(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void initData() {
        // Load-more is turned off and marked as finished because the whole list comes from local
        // download records.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.already_download_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back://返回
                finish();
                break;
            case R.id.already_download_empty_btn://跳转到首页的第三个tab
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                // Finishing here keeps this screen from being left behind HomeActivity on the back
                // stack.
                finish();
                break;
            case R.id.collect_course_list_rl_text:
                // The label text is the selection state. While it reads "全选", a tap selects every
                // item and shows the count on the delete label, so three items give "删除(3)".
                // Otherwise the tap clears the selection and disables delete.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (sDownloadCourseListAdapter != null) {
                        sDownloadCourseListAdapter.selectAll();
                        int getchecked = sDownloadCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + getchecked + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }

                    collectCourseListRlText.setText("取消全选");

                } else {
                    collectCourseListRlText.setText("全选");
                    if (sDownloadCourseListAdapter != null) {
                        sDownloadCourseListAdapter.unSelectAll();
                        //设置删除不可点击
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }


                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (sDownloadCourseListAdapter != null) {
                    // When the adapter reports 0 after deleting, the empty-state layout
                    // alreadyDownloadRl is made visible.
                    int deletingData = sDownloadCourseListAdapter.deletingData();//调用删除方法
                    if (deletingData == 0) {
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }


                break;
            case R.id.toolbar_right_test:
                // The toolbar label is the only record of edit mode: "编辑" enters it, "取消" leaves
                // it, and any other text does nothing.
                String charSequence = toolbarRightTest.getText().toString();
                if (charSequence.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    if (sDownloadCourseListAdapter != null) {
                        sDownloadCourseListAdapter.setGuan(true);
                    }
                } else if (charSequence.equals("取消")) {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if (sDownloadCourseListAdapter != null) {
                        // The selection is cleared before the adapter's mode is switched off.
                        sDownloadCourseListAdapter.unSelectAll();
                        sDownloadCourseListAdapter.setGuan(false);
                    }
                }

                break;
        }
    }
}
