/*
 * Binds SelectCommunityActivity's views through ButterKnife. bind hands back an InnerUnbinder,
 * whose constructor finds the four required views in source and stores them in the activity's
 * fields. It also gives tv_title and tv_location debounced click listeners that both forward to
 * onViewClicked. unbind undoes all of this and can run only once.
 */
package com.nordaro.wpad.main.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class SelectCommunityActivity$$ViewBinder<T extends SelectCommunityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCommunityActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the two clickable views so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View view2131231668;

    private View view2131231521;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is what Finder reports if the view is missing from source.
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view2131231668 = view;
      // The debouncing listener suppresses rapid repeat clicks before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etQueryCommunity = finder.findRequiredViewAsType(source, R.id.et_query_community, "field 'etQueryCommunity'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
      target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
      view2131231521 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rvCommunity = finder.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.etQueryCommunity = null;
      target.tvLocation = null;
      target.rvCommunity = null;

      // Detaching the listeners drops the anonymous listeners, which hold the captured target,
      // from the views.
      view2131231668.setOnClickListener(null);
      view2131231668 = null;
      view2131231521.setOnClickListener(null);
      view2131231521 = null;

      this.target = null;
    }
  }
}
