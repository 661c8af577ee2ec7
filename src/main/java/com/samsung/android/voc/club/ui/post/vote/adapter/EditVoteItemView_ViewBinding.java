/*
 * Connects the six @BindView fields of an EditVoteItemView to views found by id in the given
 * source view, and clears them in unbind. ButterKnife.bind in EditVoteItemView creates it. The
 * constructor throws an exception if any id is missing or its view has a different type.
 */
package com.samsung.android.voc.club.ui.post.vote.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

public class EditVoteItemView_ViewBinding implements Unbinder {
  private EditVoteItemView target;

  public EditVoteItemView_ViewBinding(EditVoteItemView target, View source) {
    this.target = target;

    target.rl_vote_item = Utils.findRequiredViewAsType(source, R.id.rl_vote_item, "field 'rl_vote_item'", RelativeLayout.class);
    target.rl_vote_place_holder = Utils.findRequiredViewAsType(source, R.id.rl_vote_place_holder, "field 'rl_vote_place_holder'", RelativeLayout.class);
    target.tv_vote_number = Utils.findRequiredViewAsType(source, R.id.tv_vote_number, "field 'tv_vote_number'", TextView.class);
    target.et_vote_text = Utils.findRequiredViewAsType(source, R.id.et_vote_text, "field 'et_vote_text'", EditText.class);
    target.ib_del = Utils.findRequiredViewAsType(source, R.id.ib_del, "field 'ib_del'", ImageButton.class);
    target.tv_add_vote_item = Utils.findRequiredViewAsType(source, R.id.tv_add_vote_item, "field 'tv_add_vote_item'", TextView.class);
  }

  @Override
  public void unbind() {
    EditVoteItemView target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind sees the cleared state.
    this.target = null;

    target.rl_vote_item = null;
    target.rl_vote_place_holder = null;
    target.tv_vote_number = null;
    target.et_vote_text = null;
    target.ib_del = null;
    target.tv_add_vote_item = null;
  }
}
