/*
 * Binds the views of ContentActivity's layout into the activity's fields and routes clicks on six
 * of them to the activity's single onViewClicked handler through debouncing click listeners. bind
 * only creates an InnerUnbinder; its constructor does every lookup, in order, and Butterknife's
 * required-view lookups throw if the layout lacks an id. The returned Unbinder is the only way to
 * undo the binding. Its unbind clears every field, detaches the six listeners and can run only
 * once.
 */
package com.nordaro.wpad.main.securityloop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * The generic bound lets the same binder serve ContentActivity and any subclass whose fields it
 * assigns directly.
 */
public class ContentActivity$$ViewBinder<T extends ContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No work happens here beyond construction; the InnerUnbinder constructor performs the binding
    // before this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each view that received a listener, because unbind needs those exact view
   * instances to remove the listeners again.
   */
  protected static class InnerUnbinder<T extends ContentActivity> implements Unbinder {
    /**
     * Null after unbind; unbind uses the null to detect a second call.
     */
    protected T target;

    /**
     * Each of these six fields holds one clickable view from the constructor, for example this one
     * receives the iv_blank_no_comment view, so unbind can clear its listener.
     */
    private View view2131230988;

    private View view2131231478;

    private View view2131230815;

    private View view2131230999;

    private View view2131231031;

    private View view2131230998;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views that need both a field and a click handler use findRequiredView followed by
      // castView, while plain fields use findRequiredViewAsType; the quoted description only
      // appears in the error when the view is absent.
      view = finder.findRequiredView(source, R.id.iv_blank_no_comment, "field 'ivBlankNoComment' and method 'onViewClicked'");
      target.ivBlankNoComment = finder.castView(view, R.id.iv_blank_no_comment, "field 'ivBlankNoComment'");
      view2131230988 = view;
      // Butterknife's DebouncingOnClickListener ignores further clicks until it re-enables itself
      // after the current one, so a rapid double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same onViewClicked, which tells the views apart by id.
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType finds the view and casts it to the given class in one call, failing
      // if the id is missing or the type differs.
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ExpandableListView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.web_View, "field 'webView'", WebView.class);
      view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
      target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
      view2131231478 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvPageTitle = finder.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.ck_focus, "field 'ckFocus' and method 'onViewClicked'");
      target.ckFocus = finder.castView(view, R.id.ck_focus, "field 'ckFocus'");
      view2131230815 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
      target.tvValReadNum = finder.findRequiredViewAsType(source, R.id.tv_val_read_num, "field 'tvValReadNum'", TextView.class);
      target.tvValCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_val_comments_num, "field 'tvValCommentsNum'", TextView.class);
      target.etValInputComments = finder.findRequiredViewAsType(source, R.id.et_val_input_comments, "field 'etValInputComments'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_heart, "field 'ivHeart' and method 'onViewClicked'");
      target.ivHeart = finder.castView(view, R.id.iv_heart, "field 'ivHeart'");
      view2131230999 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
      view2131231031 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
      view2131230998 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Because lookups run in sequence, the first missing id stops binding and leaves the later
      // fields unassigned.
      target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against double unbinding, since the fields and listener views below are nulled on
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields drops the activity's references to the layout's views.
      target.ivBlankNoComment = null;
      target.rv = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.webView = null;
      target.tvFocus = null;
      target.tvPageTitle = null;
      target.tvUsername = null;
      target.tvTime = null;
      target.ckFocus = null;
      target.llContainer = null;
      target.tvValReadNum = null;
      target.tvValCommentsNum = null;
      target.etValInputComments = null;
      target.ivHeart = null;
      target.ivShare = null;
      target.ivHead = null;
      target.rvContent = null;

      // Removing each listener drops the anonymous listener, which captures target, from the view.
      view2131230988.setOnClickListener(null);
      view2131230988 = null;

      view2131231478.setOnClickListener(null);
      view2131231478 = null;

      view2131230815.setOnClickListener(null);
      view2131230815 = null;

      view2131230999.setOnClickListener(null);
      view2131230999 = null;

      view2131231031.setOnClickListener(null);
      view2131231031 = null;

      view2131230998.setOnClickListener(null);
      view2131230998 = null;

      // Cleared last so that a repeated unbind hits the guard above.
      this.target = null;
    }
  }
}
