/*
 * Connects the fragment's annotated view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each view by id and checks its type, and unbind sets
 * every one of those fields back to null so the fragment no longer holds the views.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;

public class SAlreadyDownloadFragment_ViewBinding implements Unbinder {
  private SAlreadyDownloadFragment target;

  /**
   * Each lookup throws with a message naming the field if the id is missing from source or the
   * view has another type, so the layout must contain all eight views.
   */
  public SAlreadyDownloadFragment_ViewBinding(SAlreadyDownloadFragment target, View source) {
    this.target = target;

    target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.already_download_recycler_view, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
    target.alreadyDownloadFoot = Utils.findRequiredViewAsType(source, R.id.already_download_foot, "field 'alreadyDownloadFoot'", ClassicsFooter.class);
    target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_refreshLayout, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
    target.alreadyDownloadFramelayout = Utils.findRequiredViewAsType(source, R.id.already_download_framelayout, "field 'alreadyDownloadFramelayout'", FrameLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadEmptyBtn = Utils.findRequiredViewAsType(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is cleared first; after unbinding, fragment code that
   * reads these fields sees null, which getData's early return tolerates.
   */
  @Override
  public void unbind() {
    SAlreadyDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyDownloadRecyclerView = null;
    target.alreadyDownloadFoot = null;
    target.courseLivelessonRefreshLayout = null;
    target.alreadyDownloadFramelayout = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadEmptyBtn = null;
    target.alreadyDownloadRl = null;
  }
}
