/*
 * Wires the MainActivity bottom-bar views to the activity's fields and click handling, and undoes
 * that wiring on request. bind creates an InnerUnbinder whose constructor looks up each id in
 * source through the Finder. It assigns the icon, label, container, RadioGroup and FrameLayout
 * fields on target, and gives five container views a debounced listener that forwards to
 * target.onViewClicked. The unbinder keeps its own references to those five clickable views so
 * that unbind can clear their listeners after nulling the target's fields. unbind can succeed
 * once; a second call throws because target is already null.
 */
package com.nordaro.wpad.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * ButterKnife looks this binder up for MainActivity; each bind call returns a fresh unbinder, so
 * every binding carries its own state.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the five clickable views for the life of one binding; all lookups happen
   * in the constructor, so a missing or mistyped view fails at bind time rather than on first
   * click.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Kept only so unbind can detach the listener; the same view is also assigned to
     * target.llMainHome, but unbind nulls that field before it reaches this one.
     */
    private View viewMainHome;

    private View viewMainMine;

    private View viewMainSecurityLoop;

    private View viewMainDashboard;

    private View viewMainConsole;

    /**
     * Set in the constructor and cleared at the end of unbind; null marks a binding that has
     * already been released.
     */
    protected T target;

    /**
     * Lookups run in bottom-bar order: home, mine, the RadioGroup and FrameLayout, security loop,
     * dashboard, console. The target parameter is final so the anonymous listeners can capture it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws if the id is missing from source or the view is not of the given
      // class; the quoted text only feeds that error message.
      target.ivMainHome = finder.findRequiredViewAsType(source, R.id.iv_main_home, "field 'ivMainHome'", ImageView.class);
      target.tvMainHome = finder.findRequiredViewAsType(source, R.id.tv_main_home, "field 'tvMainHome'", TextView.class);
      // Looked up once as a plain View so the same object can be cast for the field, remembered
      // for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.ll_main_home, "field 'llMainHome' and method 'onViewClicked'");
      target.llMainHome = (LinearLayout) finder.castView(view, R.id.ll_main_home, "field 'llMainHome'");
      viewMainHome = view;
      // The debouncing listener drops a click that arrives while an earlier one is still being
      // handled, then calls doClick; all five containers route to the same onViewClicked, which
      // tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivMainMine = finder.findRequiredViewAsType(source, R.id.iv_main_mine, "field 'ivMainMine'", ImageView.class);
      target.tvMainMine = finder.findRequiredViewAsType(source, R.id.tv_main_mine, "field 'tvMainMine'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_main_mine, "field 'llMainMine' and method 'onViewClicked'");
      target.llMainMine = (LinearLayout) finder.castView(view, R.id.ll_main_mine, "field 'llMainMine'");
      viewMainMine = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rgMainBtm = finder.findRequiredViewAsType(source, R.id.rg_main_btm, "field 'rgMainBtm'", RadioGroup.class);
      target.flMain = finder.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
      target.ivMainSecurityLoop = finder.findRequiredViewAsType(source, R.id.iv_main_security_loop, "field 'ivMainSecurityLoop'", ImageView.class);
      target.tvMainSecurityLoop = finder.findRequiredViewAsType(source, R.id.tv_main_security_loop, "field 'tvMainSecurityLoop'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_main_security_loop, "field 'llMainSecurityLoop' and method 'onViewClicked'");
      target.llMainSecurityLoop = (LinearLayout) finder.castView(view, R.id.ll_main_security_loop, "field 'llMainSecurityLoop'");
      viewMainSecurityLoop = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivMainDashboard = finder.findRequiredViewAsType(source, R.id.iv_main_dashboard, "field 'ivMainDashboard'", ImageView.class);
      target.tvMainDashboard = finder.findRequiredViewAsType(source, R.id.tv_main_dashboard, "field 'tvMainDashboard'", TextView.class);
      // The dashboard container gets no field on target, only the click hookup, so unbind has no
      // field to clear for it; the console container below is handled the same way.
      view = finder.findRequiredView(source, R.id.ll_main_dashboard, "method 'onViewClicked'");
      viewMainDashboard = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivMainConsole = finder.findRequiredViewAsType(source, R.id.iv_main_console, "field 'ivMainConsole'", ImageView.class);
      target.tvMainConsole = finder.findRequiredViewAsType(source, R.id.tv_main_console, "field 'tvMainConsole'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_main_console, "method 'onViewClicked'");
      viewMainConsole = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Nulls every bound field on target, detaches the five listeners and only then drops target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMainHome = null;
      target.tvMainHome = null;
      target.llMainHome = null;
      target.ivMainMine = null;
      target.tvMainMine = null;
      target.llMainMine = null;
      target.rgMainBtm = null;
      target.flMain = null;
      target.ivMainSecurityLoop = null;
      target.tvMainSecurityLoop = null;
      target.llMainSecurityLoop = null;
      target.ivMainDashboard = null;
      target.tvMainDashboard = null;
      target.ivMainConsole = null;
      target.tvMainConsole = null;

      // Each anonymous listener holds the captured target, so detaching them stops the views from
      // keeping the activity reachable after unbind.
      viewMainHome.setOnClickListener(null);
      viewMainHome = null;
      viewMainMine.setOnClickListener(null);
      viewMainMine = null;
      viewMainSecurityLoop.setOnClickListener(null);
      viewMainSecurityLoop = null;
      viewMainDashboard.setOnClickListener(null);
      viewMainDashboard = null;
      viewMainConsole.setOnClickListener(null);
      viewMainConsole = null;

      this.target = null;
    }
  }
}
