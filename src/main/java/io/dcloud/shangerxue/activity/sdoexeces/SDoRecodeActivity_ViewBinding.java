/*
 * View binding for SDoRecodeActivity. The constructor looks up thirty-four views by id under a
 * root view, writes them into the activity's fields and attaches a debouncing click listener to
 * eleven of them, each passing the clicked view to target.onViewClicked. Those eleven views are
 * also kept in private fields because unbind needs them to remove the listeners after it has
 * nulled the activity's fields. unbind clears target first, so it succeeds only once, and a second
 * call throws IllegalStateException.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;

import io.dcloud.shangerxue.R;

/**
 * Binds SDoRecodeActivity's views to its fields; the tabs, filters, start, retry and request go
 * to onViewClicked.
 */
public class SDoRecodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the binding as released.
   */
  private SDoRecodeActivity target;

  /**
   * The view found under im_back, kept only so its listener can be removed in unbind.
   */
  private View imBackView;

  /**
   * Holds linDay's view. linWeekView and linMonthView below do the same for their views.
   */
  private View linDayView;

  private View linWeekView;

  private View linMonthView;

  /**
   * This field and the next three hold the zhangjie, linian, moni and all views for listener
   * removal.
   */
  private View zhangjieView;

  private View linianView;

  private View moniView;

  private View allView;

  /**
   * The start, request and retry views are stored the same way so their listeners can be cleared.
   */
  private View startView;

  private View requestView;

  private View retryView;

  /**
   * The lookups start at the window's decor view, so the activity's layout must already be set.
   */
  public SDoRecodeActivity_ViewBinding(SDoRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids are searched under source. Every lookup here is required, so a missing id or a wrong type
   * throws instead of leaving a field null.
   */
  public SDoRecodeActivity_ViewBinding(final SDoRecodeActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: the view is found untyped, cast into the activity
    // field, then stored and given a listener.
    View view;
    // If the id is absent, the description string goes into the exception. It names both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks that the view is a RelativeLayout and otherwise fails with the field
    // description.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The anonymous listener captures the final target parameter, which is why unbind must remove
    // it to let go of the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so onViewClicked can branch on it. All eleven listeners share this
        // one method.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // linDay, linWeek and linMonth are LinearLayouts bound this way. day, week and month further
    // down are plain TextViews with no click binding.
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    linDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    linWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    linMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zhangjie, linian, moni and all are TextViews, and each gets the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.zhangjie, "field 'zhangjie' and method 'onViewClicked'");
    target.zhangjie = Utils.castView(view, R.id.zhangjie, "field 'zhangjie'", TextView.class);
    zhangjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linian, "field 'linian' and method 'onViewClicked'");
    target.linian = Utils.castView(view, R.id.linian, "field 'linian'", TextView.class);
    linianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moni, "field 'moni' and method 'onViewClicked'");
    target.moni = Utils.castView(view, R.id.moni, "field 'moni'", TextView.class);
    moniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to shoucang are only looked up and cast through findRequiredViewAsType,
    // with no listener.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.dates = Utils.findRequiredViewAsType(source, R.id.dates, "field 'dates'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    // start is the only clickable view in this middle group.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linJi = Utils.findRequiredViewAsType(source, R.id.lin_ji, "field 'linJi'", LinearLayout.class);
    // The cast accepts only PullToRefreshRecyclerView or a subclass under this id.
    target.recyZhen = Utils.findRequiredViewAsType(source, R.id.recy_zhen, "field 'recyZhen'", PullToRefreshRecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.linRecode = Utils.findRequiredViewAsType(source, R.id.lin_recode, "field 'linRecode'", LinearLayout.class);
    // netLin, imgNet, textOne and textTwo are bound without a listener. request and retry below do
    // get one.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.request, "field 'request' and method 'onViewClicked'");
    // request is cast to Button, while retry after it is typed as a TextView.
    target.request = Utils.castView(view, R.id.request, "field 'request'", Button.class);
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dayView, weekView and monthView are typed as plain View, so any view class under these ids
    // passes the cast.
    target.dayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'dayView'", View.class);
    target.weekView = Utils.findRequiredViewAsType(source, R.id.week_view, "field 'weekView'", View.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", View.class);
    target.linKong = Utils.findRequiredViewAsType(source, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
    target.linDo = Utils.findRequiredViewAsType(source, R.id.lin_do, "field 'linDo'", RelativeLayout.class);
    target.textTi = Utils.findRequiredViewAsType(source, R.id.text_ti, "field 'textTi'", TextView.class);
  }

  @Override
  public void unbind() {
    SDoRecodeActivity target = this.target;
    // A second call finds target null and throws here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-four activity fields are set back to null, in the same order they were bound.
    target.imBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.linDay = null;
    target.linWeek = null;
    target.linMonth = null;
    target.zhangjie = null;
    target.linian = null;
    target.moni = null;
    target.all = null;
    target.day = null;
    target.week = null;
    target.month = null;
    target.text = null;
    target.dates = null;
    target.img = null;
    target.shoucang = null;
    target.start = null;
    target.linJi = null;
    target.recyZhen = null;
    target.scroll = null;
    target.linRecode = null;
    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.request = null;
    target.retry = null;
    target.dayView = null;
    target.weekView = null;
    target.monthView = null;
    target.linKong = null;
    target.linDo = null;
    target.textTi = null;

    // Listeners are removed through the privately held views, which still point at the views even
    // though the activity's fields are now null. Each reference is then dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    linDayView.setOnClickListener(null);
    linDayView = null;
    linWeekView.setOnClickListener(null);
    linWeekView = null;
    linMonthView.setOnClickListener(null);
    linMonthView = null;
    zhangjieView.setOnClickListener(null);
    zhangjieView = null;
    linianView.setOnClickListener(null);
    linianView = null;
    moniView.setOnClickListener(null);
    moniView = null;
    allView.setOnClickListener(null);
    allView = null;
    startView.setOnClickListener(null);
    startView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
