/*
 * Contract for a state object, exposing only its name as text.
 */
package com.samsung.android.voc.common.util.sm;

public interface IState {

    String getName();

}
