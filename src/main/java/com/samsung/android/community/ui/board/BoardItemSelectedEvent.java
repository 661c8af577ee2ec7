/*
 * Carries the chosen post's id and its adapter position from a row click to the board fragment's
 * observers.
 */
package com.samsung.android.community.ui.board;

public class BoardItemSelectedEvent {
	private int mPostId;
	private int mSelectedPosition;

	public BoardItemSelectedEvent(int postId, int selectedPosition) {
		mPostId = postId;
		mSelectedPosition = selectedPosition;
	}

	public int getPostId() {
		return mPostId;
	}

	public int getSelectedPosition() {
		return mSelectedPosition;
	}
}
