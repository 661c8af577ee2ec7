/*
 * An empty event that carries no data, so only its type tells a receiver anything.
 */
package com.samsung.android.community.ui.board;

public class BoardListRefreshedEvent {
	public BoardListRefreshedEvent() {
	}
}
