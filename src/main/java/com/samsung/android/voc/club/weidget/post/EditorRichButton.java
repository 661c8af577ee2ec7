/*
 * An image button for a rich-text editing panel that swaps between a normal and a focus icon
 * resource and carries an editing type plus a few tag values. Icons come either from XML
 * attributes in init or later from inflateData, and showIcon chooses between them from the pressed
 * or selected state. While unselected, a touch shows the focus icon only for the length of the
 * press; once selected, the focus icon stays until setSelected(false).
 */
package com.samsung.android.voc.club.weidget.post;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.samsung.android.voc.club.R;

/**
 *     desc : 富文本编辑面板按钮
 */
public class EditorRichButton extends ImageButton {
	/**
	 * Resource ids for the two icons; 0 means unset, and showIcon skips any id that is not above
	 * 0.
	 */
	private int normalRid;
	private int focusRid;
	ViewGroup.LayoutParams params;
	private RichType richType;
	private String bid;
	private String pbid;
	private boolean isFirstLevel;//是否是一级标题
	private boolean isPlaceHolder;//是否是占位符
	private Object extParam;//扩展属性

	public EditorRichButton(Context context) {
		super(context);
		init(context,null);
	}
	public EditorRichButton(Context context, AttributeSet attrs ) {
		super(context, attrs);
		init(context,attrs);
	}

	/**
	 * With no attributes both ids stay 0, so no image is set here and the icons wait for
	 * inflateData.
	 */
	private void init(Context context, AttributeSet attrs){

		this.setScaleType(ImageView.ScaleType.CENTER);


		if(attrs != null){
			TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.club_EditorRichButton);
			normalRid = arr.getResourceId(R.styleable.club_EditorRichButton_club_erb_icon_normal,0);
			focusRid = arr.getResourceId(R.styleable.club_EditorRichButton_club_erb_icon_focus,0);
			arr.recycle();
		}

		if(normalRid > 0)
			this.setImageResource(normalRid);


	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A selected button keeps its focus icon, so the press feedback below is skipped and only
		// the default touch handling runs.
		if(isSelected()){
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				showIcon(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				showIcon(false);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				showIcon(false);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				showIcon(true);
				break;
		}
		return super.onTouchEvent(event);
	}
	@Override
	public void setSelected(boolean selected) {
		showIcon(selected);
		super.setSelected(selected);
	}
	/**
	 * The shorter overloads pass bgRid 0 and extParam null, so they also clear any extParam set
	 * earlier and apply the default background selector.
	 */
	public void inflateData(int normalRid, int focusRid, RichType richType) {
		inflateData(normalRid,focusRid,richType,0);
	}
	public void inflateData(int normalRid, int focusRid, RichType richType, int bgRid) {
		inflateData(normalRid,focusRid,richType,bgRid,null);
	}
	public void inflateData(int normalRid, int focusRid, RichType richType,int bgRid,Object extParam) {

		// A placeholder gets a white background and its type even when the ids below are invalid
		// and the method returns early.
		if(isPlaceHolder) {
			this.setBackgroundColor(getResources().getColor(R.color.club_color_white));
			this.richType = richType;
		}

		// Any id at 0 or below, or a null type, leaves the icons, background and extParam
		// unchanged; for example inflateData(0, x, TEXT_BOLD) does nothing past the placeholder
		// step.
		if(normalRid <= 0 || focusRid <=0 || richType == null)
			return;
		this.normalRid = normalRid;
		this.focusRid = focusRid;
		this.richType = richType;
		this.extParam = extParam;

		if(bgRid > 0)
			this.setBackground(getResources().getDrawable(bgRid));
		else
			this.setBackground(getResources().getDrawable(R.drawable.club_post_graydeep_drak_selector));

		showIcon(isSelected());

	}
	/**
	 * Falls back to the normal icon when focus is off or focusRid is unset; with both ids unset
	 * the current image stays as it is.
	 */
	private void showIcon(boolean isFocus){
		if(isFocus && focusRid > 0){
			this.setImageResource(focusRid);
		}else if(normalRid > 0){
			this.setImageResource(normalRid);
		}
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getPbid() {
		return pbid;
	}

	public void setPbid(String pbid) {
		this.pbid = pbid;
	}



	public RichType getRichType() {
		return richType;
	}

	public boolean isFirstLevel() {
		return isFirstLevel;
	}

	public void setFirstLevel(boolean firstLevel) {
		isFirstLevel = firstLevel;
	}

	public boolean isPlaceHolder() {
		return isPlaceHolder;
	}

	public void setPlaceHolder(boolean placeHolder) {
		isPlaceHolder = placeHolder;
	}

	public Object getExtParam() {
		return extParam;
	}

	public void setExtParam(Object extParam) {
		this.extParam = extParam;
	}

	public enum RichType{
		TEXT_FONT,//字体
		TEXT_BOLD,//粗体
		INSERT_IMG,//插图
		INSERT_VIDEO,//视频
		INSERT_EMOJI,//EMOJI
		INSERT_LINK,//超链接
		TEXT_COLOR,//字色
		KEYBOARD,//键盘



		TEXT_ITALIC,//意大利体



		TEXT_FONT_1,//字体-大
		TEXT_FONT_2,//字体-中
		TEXT_FONT_3,//字体-小
		TEXT_FONT_4,//字体-一级标题
		TEXT_COLOR_VALUE,//字色
		PLACE_HOLDER;//占位符
	}
}
