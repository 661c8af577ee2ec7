/*
 * Shows one vote option row, which is either a numbered editable text field with a delete button
 * or a placeholder row with an add action; setData picks the form per item. A single MyTextWatch
 * copies edits into the bound Vote.Item and is moved to the new item on each setData. Focus
 * changes are broadcast through Messenger under VOTEITEM_EDITEXT_CLICK. adjustFontSize is a
 * standalone helper that uses no view state.
 */
package com.samsung.android.voc.club.ui.post.vote.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.ui.post.mybean.votebean.Vote;

public class EditVoteItemView extends RelativeLayout {

    private LayoutInflater inflater;
    @BindView(R.id.rl_vote_item)
    RelativeLayout rl_vote_item;
    @BindView(R.id.rl_vote_place_holder)
    RelativeLayout rl_vote_place_holder;
    @BindView(R.id.tv_vote_number)
    TextView tv_vote_number;
    @BindView(R.id.et_vote_text)
    EditText et_vote_text;
    @BindView(R.id.ib_del)
    ImageButton ib_del;
    @BindView(R.id.tv_add_vote_item)
    TextView tv_add_vote_item;
    /**
     * Token under which the "hasFocus" and "noFocus" messages are sent, so receivers can register
     * for it.
     */
    public static final String VOTEITEM_EDITEXT_CLICK="voteitem_edittext_click";

    /**
     * One watcher per view that is pointed at each newly bound item instead of being replaced.
     */
    private MyTextWatch textWathch=new MyTextWatch();

    public EditVoteItemView(Context context) {
        super(context);
        init(context, null);
    }

    public EditVoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true so this RelativeLayout becomes the parent.
        // ButterKnife.bind must come after, because it looks up the views just added.
        inflater.inflate(R.layout.club_item_edit_vote, this, true);
        ButterKnife.bind(this,this);
    }

    public void setData(int number, final Vote.Item item, OnClickListener click, TextWatcher textListener, Context context) {
        // The same listener serves both delete and add; the caller tells them apart by the clicked
        // view.
        ib_del.setOnClickListener(click);
        tv_add_vote_item.setOnClickListener(click);
        if (item.isPlaceHolder()) {
            rl_vote_item.setVisibility(GONE);
            rl_vote_place_holder.setVisibility(VISIBLE);
        } else {
            rl_vote_item.setVisibility(VISIBLE);
            rl_vote_place_holder.setVisibility(GONE);
            tv_vote_number.setText(String.valueOf(number));
            // Removing the watcher before re-adding it keeps it from being registered twice when
            // the view is rebound. setItem comes before setText, so the change that setText
            // triggers is written into the new item and not the previous one.
            et_vote_text.removeTextChangedListener(textWathch);
            textWathch.setItem(item);
            et_vote_text.addTextChangedListener(textWathch);
            et_vote_text.setText(item.getText());
            // Each bind installs a new focus listener that replaces the previous one.
            et_vote_text.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if(b){
                        Messenger.getDefault().send("hasFocus",VOTEITEM_EDITEXT_CLICK);
                    }else {
                        Messenger.getDefault().send("noFocus",VOTEITEM_EDITEXT_CLICK);
                    }
                }
            });
        }

    }

    public String getVoteText() {
        // Returns the field text with leading and trailing whitespace trimmed.
        return et_vote_text.getText().toString().trim();
    }


    /**
     * Only screenWidth is used. For example, 240 gives 10, 720 gives 11 and 1440 gives 19.
     */
    public static int adjustFontSize(int screenWidth,int screenHeight) {
        if (screenWidth<=240){
            return 10;
        }else if (screenWidth<=1080){
            return 11;
        }else {
            return 19;
        }
    }
    class MyTextWatch implements TextWatcher{
        private Vote.Item item;
        public void setItem(Vote.Item item){
            this.item=item;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Overwrites the item's text with the whole field content on every change.
            item.setText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    }

}
