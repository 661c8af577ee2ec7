/*
 * Shows a dialog that asks for a link or video address and hands the trimmed text to an
 * InsertListener. Each show call builds a fresh Dialog and content view in initView, sets the
 * title by type and shows it. Show and dismiss events go to an IsShowListener, which has to be set
 * before show, as both dialog handlers call it directly. Confirm checks that the input is not
 * empty, reports it and closes the dialog; cancel only notifies the listener and leaves closing to
 * it.
 */
package com.samsung.android.voc.club.weidget.post;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.utils.StringUtil;

public class InsertLayout implements View.OnClickListener{
	private Dialog dialog;
	private View contentView;
	private LayoutInflater inflater;
	TextView tv_title;
	EditText et_input;
	Button bt_cancel,bt_confirm;
	private InsertListener listener;
	private InsertType type;
	private BaseActivity activity;
	private IsShowListener showListener;

	public InsertLayout(BaseActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	private void initView(){
		dialog = new Dialog(activity, R.style.club_ShareDialog);
		contentView = inflater.inflate(R.layout.club_post_layout_publish_insert, null);

		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		et_input = (EditText) contentView.findViewById(R.id.et_input);
		bt_cancel = (Button) contentView.findViewById(R.id.bt_cancel);
		bt_confirm = (Button) contentView.findViewById(R.id.bt_confirm);
		bt_cancel.setOnClickListener(this);
		bt_confirm.setOnClickListener(this);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				showListener.show();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showListener.hide(et_input);
			}
		});
	}

	/**
	 * The default branch cannot be reached with the two current types; it would dismiss the
	 * just-built dialog, which has not been shown yet.
	 */
	public void show(InsertType type){
		initView();
		this.type = type;
		switch (type){
			case LINK:
				tv_title.setText(R.string.club_post_text_insert_link_address);
				break;
			case VIDEO:
				tv_title.setText(R.string.club_post_text_insert_video_address);
				break;
			default:
				dismiss();
				return;
		}
		dialog.setContentView(contentView);
		dialog.show();
	}

	/**
	 * Validation uses StringUtil.isEmpty on the raw text, before the trim that is applied when the
	 * value is reported.
	 */
	private boolean checkValue(){
		if (StringUtil.isEmpty(et_input.getText().toString()))
			return false;
		return true;
	}


	public void dismiss(){
		dialog.dismiss();
	}

	public void setInsertListener(InsertListener listener) {
		this.listener = listener;
	}
	public void dialogIsShowListener(IsShowListener showListener){
		this.showListener = showListener;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bt_cancel) {
			listener.onCancel(dialog, et_input);
		}else if (view.getId() == R.id.bt_confirm){
			if (!checkValue()) {
				activity.toastS(activity.getResources().getString(R.string.club_post_text_input_value_no_available));
				return;
			}
			// Without an insert listener a valid confirm does nothing and the dialog stays open.
			if (listener != null) {
				listener.onInsert(type, et_input.getText().toString().trim());
				dismiss();
			}
		}
	}

	public enum InsertType{
		LINK,VIDEO;
	}

	public interface InsertListener {
		void onInsert(InsertLayout.InsertType type, String content);
		void onCancel(Dialog dialog, EditText editText);
	}
	public interface IsShowListener{
		void show();
		void hide(EditText editText);
	}
}
