/*
 * Connects EditImageActivity to its views. The constructor finds the required image view and gives
 * each of the four views in CLICKS a debounced listener that forwards to target.onClick. unbind
 * clears the target, those listeners and the source view. Both loops walk CLICKS, so an id added
 * there is wired and unwired together.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

/**
 * ButterKnife's binding of EditImageActivity (its generated class, absent from the tree): the
 * image field, and onClick on the cancel, reset, rotate and confirm views.
 */
public class EditImageActivity_ViewBinding implements Unbinder {
    private static final int[] CLICKS = {R.id.club_tv_cancel, R.id.club_iv_reset, R.id.club_iv_rotation, R.id.club_tv_confirm};
    private EditImageActivity target;
    private View source;

    public EditImageActivity_ViewBinding(EditImageActivity target, View source) {
        this.target = target;
        this.source = source;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.club_iv_image, "field 'ivImage'", ImageView.class);
        for (int id : CLICKS) {
            // findRequiredView throws if the id is not in the layout, and the "method 'onClick'"
            // text names the missing binding in that error. DebouncingOnClickListener ignores a
            // further click arriving in quick succession.
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        for (int id : CLICKS) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }
}
