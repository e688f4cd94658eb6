/*
 * Binds Contact_ComplaintActivity's view fields to views in its layout and sends clicks on three
 * number rows to its onViewClicked method. bind creates an InnerUnbinder, whose constructor finds
 * each view by id in source and assigns it to the same-named field on the target. The
 * tv_name_val5, tv_name_val6 and tv_name_val7 views also get a debouncing click listener. The
 * unbinder holds the target and those three views so that unbind can null every field and detach
 * the listeners. A second unbind throws.
 */
package com.nordaro.wpad.main.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * The bound on T gives access to the activity's package-visible view fields and to onViewClicked.
 */
public class Contact_ComplaintActivity$$ViewBinder<T extends Contact_ComplaintActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run right away in the constructor, so a missing or mistyped view fails at bind
    // time.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Contact_ComplaintActivity> implements Unbinder {
    /**
     * Nulled by unbind; its null state is what the guard in unbind checks.
     */
    protected T target;

    /**
     * Kept only so unbind can clear this view's listener. target.tvNameVal5 refers to the same
     * view.
     */
    private View tvNameVal5Click;

    private View tvNameVal6Click;

    private View tvNameVal7Click;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Shared by the three clickable views: each is looked up once, then cast into its field and
      // given a listener.
      View view;
      // A required lookup throws, naming the quoted field, when the id is absent from source or
      // the view is not of the given class.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.tvName1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
      target.tvNameVal1 = finder.findRequiredViewAsType(source, R.id.tv_name_val1, "field 'tvNameVal1'", TextView.class);
      target.tvName2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
      target.tvNameVal2 = finder.findRequiredViewAsType(source, R.id.tv_name_val2, "field 'tvNameVal2'", TextView.class);
      target.tvName3 = finder.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
      target.tvNameVal3 = finder.findRequiredViewAsType(source, R.id.tv_name_val3, "field 'tvNameVal3'", TextView.class);
      target.tvName5 = finder.findRequiredViewAsType(source, R.id.tv_name5, "field 'tvName5'", TextView.class);
      // Looked up as a plain View because it feeds two bindings, the field and the click method,
      // as the description string states.
      view = finder.findRequiredView(source, R.id.tv_name_val5, "field 'tvNameVal5' and method 'onViewClicked'");
      target.tvNameVal5 = (TextView) finder.castView(view, R.id.tv_name_val5, "field 'tvNameVal5'");
      tvNameVal5Click = view;
      // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
      // double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Passing the clicked view lets onViewClicked pick the number by the view's id.
          target.onViewClicked(clicked);
        }
      });
      target.tvName6 = finder.findRequiredViewAsType(source, R.id.tv_name6, "field 'tvName6'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_name_val6, "field 'tvNameVal6' and method 'onViewClicked'");
      target.tvNameVal6 = (TextView) finder.castView(view, R.id.tv_name_val6, "field 'tvNameVal6'");
      tvNameVal6Click = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvName7 = finder.findRequiredViewAsType(source, R.id.tv_name7, "field 'tvName7'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_name_val7, "field 'tvNameVal7' and method 'onViewClicked'");
      target.tvNameVal7 = (TextView) finder.castView(view, R.id.tv_name_val7, "field 'tvNameVal7'");
      tvNameVal7Click = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end, so calling unbind again ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Releasing the view references lets the views be freed along with the view tree.
      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvFocus = null;
      target.tvName1 = null;
      target.tvNameVal1 = null;
      target.tvName2 = null;
      target.tvNameVal2 = null;
      target.tvName3 = null;
      target.tvNameVal3 = null;
      target.tvName5 = null;
      target.tvNameVal5 = null;
      target.tvName6 = null;
      target.tvNameVal6 = null;
      target.tvName7 = null;
      target.tvNameVal7 = null;
      target.tv = null;

      // Each listener captures target, so detaching it keeps the view from holding on to the
      // activity.
      tvNameVal5Click.setOnClickListener(null);
      tvNameVal5Click = null;

      tvNameVal6Click.setOnClickListener(null);
      tvNameVal6Click = null;

      tvNameVal7Click.setOnClickListener(null);
      tvNameVal7Click = null;

      // Cleared last, which marks the bindings as gone for the guard above.
      this.target = null;
    }
  }
}
