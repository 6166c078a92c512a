/*
 * Binds the views of the copy-sow catalogue screen onto SCopySowCatalogueActivity. These cover a
 * header, a refreshable list, a network-error panel and an empty-result panel. Only text_two and
 * retry get click listeners, and both call the activity's onViewClicked. Those two views are kept
 * in fields so that unbind can detach them, and a second call to unbind throws.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;

public class SCopySowCatalogueActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null to mark the binding as cleared.
   */
  private SCopySowCatalogueActivity target;

  /**
   * Holds the text_two view, kept only so that unbind can remove its listener.
   */
  private View view7f0907b8;

  /**
   * Holds the retry view, for the same reason.
   */
  private View view7f090694;

  /**
   * Looks up every id in the activity's window decor view.
   */
  public SCopySowCatalogueActivity_ViewBinding(SCopySowCatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SCopySowCatalogueActivity_ViewBinding(final SCopySowCatalogueActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another class. Any
    // change to the layout must keep these types.
    target.copySowCatalogueImg = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_img, "field 'copySowCatalogueImg'", ImageView.class);
    target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_title, "field 'copySowCatalogueTitle'", TextView.class);
    target.copySowCatalogueRl = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_rl, "field 'copySowCatalogueRl'", RelativeLayout.class);
    target.copySowCatalogueRecyclerView = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_recycler_view, "field 'copySowCatalogueRecyclerView'", RecyclerView.class);
    target.copySowCatalogueFoot = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_foot, "field 'copySowCatalogueFoot'", ClassicsFooter.class);
    target.copySowCatalogueRefreshLayout = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_refreshLayout, "field 'copySowCatalogueRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // Here text_two is clickable as well as retry, so onViewClicked receives both and must branch
    // on the view id.
    target.textTwo = Utils.castView(view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'"), R.id.text_two, "field 'textTwo'", TextView.class);
    view7f0907b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.retry = Utils.castView(view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'"), R.id.retry, "field 'retry'", TextView.class);
    view7f090694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // These three course_audition_null views form the panel shown when there is nothing to list.
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // On this screen ll is looked up as a RelativeLayout, so the layout's ll element must be a
    // RelativeLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    SCopySowCatalogueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copySowCatalogueImg = null;
    target.copySowCatalogueTitle = null;
    target.copySowCatalogueRl = null;
    target.copySowCatalogueRecyclerView = null;
    target.copySowCatalogueFoot = null;
    target.copySowCatalogueRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullRl = null;
    target.rl = null;
    target.ll = null;

    // Removing the listeners releases the anonymous classes that captured target.
    view7f0907b8.setOnClickListener(null);
    view7f0907b8 = null;
    view7f090694.setOnClickListener(null);
    view7f090694 = null;
  }
}
