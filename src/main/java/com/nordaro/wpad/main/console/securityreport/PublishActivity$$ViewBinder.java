/*
 * Wires PublishActivity to its layout. InnerUnbinder looks up each required view in the source,
 * stores it in the activity's package-private fields, and attaches click listeners to the submit
 * view, the add-picture view and the four delete views. All of those listeners forward to the
 * single onViewClicked method. The click-bound views are also kept in the unbinder's own fields so
 * that unbind can later detach their listeners. Binding happens once in the constructor; unbind
 * reverses it by nulling every activity field and listener, and may be called only once.
 */
package com.nordaro.wpad.main.console.securityreport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * Holds no state itself; all per-binding state lives in the InnerUnbinder that bind returns, so
 * each bind call yields an independent unbinder.
 */
public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PublishActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PublishActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received click listeners, kept here only so unbind can clear those listeners
     * after the matching activity fields have been nulled.
     */
    private View tvSubmitView;

    private View ivUploadPic1View;

    private View del1View;

    private View del2View;

    private View del3View;

    private View del4View;

    /**
     * Every lookup is required: a missing id or a view of the wrong class makes the finder throw,
     * with the quoted description naming the field. A layout lacking any of these ids therefore
     * fails at bind time rather than leaving a null field to fail later.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitle_ = finder.findRequiredViewAsType(source, R.id.tv_title_, "field 'tvTitle_'", TextView.class);
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      // For views with a click handler, the view is fetched once untyped and then cast for the
      // field, so the same instance both fills the field and receives the listener.
      view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
      target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
      tvSubmitView = view;
      // The listeners all call the same onViewClicked, which branches on the clicked view's id;
      // the debouncing base class drops a repeated click that arrives before it re-enables itself.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_upload_pic1, "field 'ivUploadPic1' and method 'onViewClicked'");
      target.ivUploadPic1 = (ImageView) finder.castView(view, R.id.iv_upload_pic1, "field 'ivUploadPic1'");
      ivUploadPic1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPic1 = finder.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
      view = finder.findRequiredView(source, R.id.del1, "field 'del1' and method 'onViewClicked'");
      target.del1 = (ImageView) finder.castView(view, R.id.del1, "field 'del1'");
      del1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPic2 = finder.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
      view = finder.findRequiredView(source, R.id.del2, "field 'del2' and method 'onViewClicked'");
      target.del2 = (ImageView) finder.castView(view, R.id.del2, "field 'del2'");
      del2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPic3 = finder.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
      view = finder.findRequiredView(source, R.id.del3, "field 'del3' and method 'onViewClicked'");
      target.del3 = (ImageView) finder.castView(view, R.id.del3, "field 'del3'");
      del3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPic4 = finder.findRequiredViewAsType(source, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
      view = finder.findRequiredView(source, R.id.del4, "field 'del4' and method 'onViewClicked'");
      target.del4 = (ImageView) finder.castView(view, R.id.del4, "field 'del4'");
      del4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The four picture containers are bound last; the activity later pairs them by index with
      // ivPic1 to ivPic4.
      target.rl1 = finder.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
      target.rl2 = finder.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
      target.rl3 = finder.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
      target.rl4 = finder.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was cleared, fails here instead of reaching the
      // null views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitle_ = null;
      target.etTitle = null;
      target.divider = null;
      target.etContent = null;
      target.tvSubmit = null;
      target.tvTitleRightTopTxt = null;
      target.ivUploadPic1 = null;
      target.ivPic1 = null;
      target.del1 = null;
      target.ivPic2 = null;
      target.del2 = null;
      target.ivPic3 = null;
      target.del3 = null;
      target.ivPic4 = null;
      target.del4 = null;
      target.rl1 = null;
      target.rl2 = null;
      target.rl3 = null;
      target.rl4 = null;

      // Listeners are removed through the retained view references so the views no longer hold
      // callbacks that reach the activity.
      tvSubmitView.setOnClickListener(null);
      tvSubmitView = null;
      ivUploadPic1View.setOnClickListener(null);
      ivUploadPic1View = null;
      del1View.setOnClickListener(null);
      del1View = null;
      del2View.setOnClickListener(null);
      del2View = null;
      del3View.setOnClickListener(null);
      del3View = null;
      del4View.setOnClickListener(null);
      del4View = null;

      // Clearing the target last marks this binder as used, which the check at the top of unbind
      // relies on.
      this.target = null;
    }
  }
}
