/*
 * A LinearLayout that shows a help text in a child TextView with id item_text and builds entrance,
 * exit and moving animations for callers to start. The constructor adds no children, so the
 * item_text view must come from layout inflation or the caller before setHelpTextString is used.
 * Each animation getter returns a new object on each call.
 */
package com.samsung.android.voc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItvSettingsGuide extends LinearLayout {

	@SuppressWarnings( "unused" )
	protected static final String _TAG = ItvSettingsGuide.class.getSimpleName();

	protected Animation getFadeInAnimation() {
		final int ANIMATION_DURATION = 200;

		// Scales from 103% down to 100% around the view's centre while alpha goes from 0.7 to 1,
		// both over 200 ms. Fill-after keeps the final state once it ends.
		ScaleAnimation scaleAnim = new ScaleAnimation( 1.03f, 1f, 1.03f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
		scaleAnim.setDuration( ANIMATION_DURATION );
		scaleAnim.setFillAfter( true );

		AlphaAnimation alphaAnim = new AlphaAnimation( 0.7f, 1f );
		alphaAnim.setDuration( ANIMATION_DURATION );
		alphaAnim.setFillAfter( true );

		AnimationSet animationSet = new AnimationSet( true );
		animationSet.addAnimation( scaleAnim );
		animationSet.addAnimation( alphaAnim );

		animationSet.setFillAfter( true );

		return animationSet;
	}

	protected Animation getFadeOutAnimation() {
		final int ANIMATION_DURATION = 200;

		// Mirror of the fade-in: it grows from 100% to 103% and dims from 1 to 0.7 over 200 ms,
		// and holds that end state.
		ScaleAnimation scaleAnim = new ScaleAnimation( 1f, 1.03f, 1f, 1.03f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
		scaleAnim.setDuration( ANIMATION_DURATION );
		scaleAnim.setFillAfter( true );

		AlphaAnimation alphaAnim = new AlphaAnimation( 1f, 0.7f );
		alphaAnim.setDuration( ANIMATION_DURATION );
		alphaAnim.setFillAfter( true );

		AnimationSet animationSet = new AnimationSet( true );
		animationSet.addAnimation( scaleAnim );
		animationSet.addAnimation( alphaAnim );
		animationSet.setFillAfter( true );

		return animationSet;
	}

	protected Animation getUpAnimation() {
		// Timeline: fades in from 0 to 333 ms, stays visible, then fades out from 500 to 666 ms,
		// finishing together with the 666 ms movement.
		AlphaAnimation inAnim = new AlphaAnimation( 0, 1 );
		inAnim.setDuration( 333 );

		AlphaAnimation outAnim = new AlphaAnimation( 1, 0 );
		outAnim.setDuration( 166 );
		outAnim.setStartOffset( 500 );

		// Moves from 25% of its own height below its place to 20% above it.
		TranslateAnimation translateAnim = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.25f,
				Animation.RELATIVE_TO_SELF, -0.2f );
		translateAnim.setDuration( 666 );

		// Passing false lets each child keep its own interpolator, and the two alpha animations
		// combine with the movement.
		AnimationSet s = new AnimationSet( false );
		s.addAnimation( outAnim );
		s.addAnimation( inAnim );
		s.addAnimation( translateAnim );

		return s;
	}

	protected Animation getDownAnimation() {
		AlphaAnimation inAnim = new AlphaAnimation( 0, 1 );
		inAnim.setDuration( 333 );

		AlphaAnimation outAnim = new AlphaAnimation( 1, 0 );
		outAnim.setDuration( 166 );
		outAnim.setStartOffset( 500 );

		// Same timing as getUpAnimation but moving the other way, from 25% of its height above to
		// 20% below.
		TranslateAnimation translateAnim = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.25f,
				Animation.RELATIVE_TO_SELF, 0.2f );
		translateAnim.setDuration( 666 );

		AnimationSet s = new AnimationSet( false );
		s.addAnimation( outAnim );
		s.addAnimation( inAnim );
		s.addAnimation( translateAnim );

		return s;
	}

	/**
	 * Both overloads need a child with id item_text under this layout.
	 */
	public void setHelpTextString(@StringRes int resId) {
		((TextView)findViewById( R.id.item_text )).setText( resId );
	}

	public void setHelpTextString(@NonNull String message) {
		((TextView)findViewById( R.id.item_text )).setText( message );
	}

	public ItvSettingsGuide(Context context) {
		super( context );
	}
}
