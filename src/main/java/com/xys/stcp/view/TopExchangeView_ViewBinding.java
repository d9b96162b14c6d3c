/*
 * Binds TopExchangeView's annotated fields to the views in its layout and routes clicks on the two
 * tabs, the location area and the filter icon to its onClick. The constructor looks up each
 * required view, casts it to the field's type and installs a debounced listener. The clickable
 * views are also kept here so that unbind can detach them later. unbind clears the target's fields
 * and those listeners and may run only once.
 */
package com.xys.stcp.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class TopExchangeView_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind relies on it to detect a second call.
     */
    private TopExchangeView target;

    /**
     * Held only so unbind can remove the click listeners these views were given.
     */
    private View tvConsultView1View;
    private View tvConsultView2View;
    private View rlTopLocationView;
    private View ivlTopFilterView;

    /**
     * Searches inside the target itself, the same as the two-argument form with the target as
     * source.
     */
    public TopExchangeView_ViewBinding(TopExchangeView target) {
        this(target, target);
    }

    public TopExchangeView_ViewBinding(final TopExchangeView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method when the id is
        // absent, so a layout lacking any of these ids fails binding at once.
        view = Utils.findRequiredView(source, R.id.tv_consult_view1, "field 'tv_consult_view1' and method 'onClick'");
        target.tv_consult_view1 = Utils.castView(view, R.id.tv_consult_view1, "field 'tv_consult_view1'", TextView.class);
        tvConsultView1View = view;
        // The debouncing listener ignores clicks until the main thread re-enables it, so a rapid
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consult_view2, "field 'tv_consult_view2' and method 'onClick'");
        target.tv_consult_view2 = Utils.castView(view, R.id.tv_consult_view2, "field 'tv_consult_view2'", TextView.class);
        tvConsultView2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The pager and city label have no click handler, so they are found and cast in one step
        // and no reference to them is kept.
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        target.tv_top_location = Utils.findRequiredViewAsType(source, R.id.tv_top_location, "field 'tv_top_location'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_top_location, "field 'rl_top_location' and method 'onClick'");
        target.rl_top_location = Utils.castView(view, R.id.rl_top_location, "field 'rl_top_location'", RelativeLayout.class);
        rlTopLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivl_top_filter, "field 'ivl_top_filter' and method 'onClick'");
        target.ivl_top_filter = Utils.castView(view, R.id.ivl_top_filter, "field 'ivl_top_filter'", ImageView.class);
        ivlTopFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TopExchangeView target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_consult_view1 = null;
        target.tv_consult_view2 = null;
        target.vp_content = null;
        target.tv_top_location = null;
        target.rl_top_location = null;
        target.ivl_top_filter = null;

        // Detaching listeners keeps later clicks from reaching a target whose view fields are now
        // null.
        tvConsultView1View.setOnClickListener(null);
        tvConsultView1View = null;
        tvConsultView2View.setOnClickListener(null);
        tvConsultView2View = null;
        rlTopLocationView.setOnClickListener(null);
        rlTopLocationView = null;
        ivlTopFilterView.setOnClickListener(null);
        ivlTopFilterView = null;
    }
}
