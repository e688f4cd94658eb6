/*
 * Looks up the three views a CommentReplyFragment needs by id in the given source, stores them in
 * its fields, and returns an Unbinder that sets those same fields back to null. All lookups happen
 * at once when the binder is built. Because each view is required, a layout lacking any of these
 * ids fails at bind time rather than on first use.
 */
package com.nordaro.wpad.main.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class CommentReplyFragment$$ViewBinder<T extends CommentReplyFragment> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between bind and unbind; after the first unbind the target is null, so a
   * second call throws.
   */
  protected static class InnerUnbinder<T extends CommentReplyFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBlank = finder.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBlank = null;
      target.rv = null;
      target.srf = null;

      this.target = null;
    }
  }
}
