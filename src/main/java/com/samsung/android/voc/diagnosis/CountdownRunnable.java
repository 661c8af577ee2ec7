/*
 * Counts down one step of ButtonDiagnosis, sharing its _secCount, _lastRunnable and handler: each
 * run shows one second less and reposts itself, until the limit forces the expected step through
 * handleKeyCode.
 */
package com.samsung.android.voc.diagnosis;

import android.util.Log;

class CountdownRunnable implements Runnable
{
    final int nextKeyCode;
    final ButtonDiagnosis buttonDiagnosis;

    CountdownRunnable(ButtonDiagnosis buttonDiagnosis, int nextKeyCode)
    {
        this.buttonDiagnosis = buttonDiagnosis;
        this.nextKeyCode = nextKeyCode;
    }


    @Override
    public void run() {
        // With a limit of 5, five runs show 4, 3, 2, 1, 0 and the sixth times out.
        if(buttonDiagnosis._secCount >= buttonDiagnosis.TIME_OUT_COUNT) {
            String message = stringCache[0];
            if (message == null) {
                message = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[0] = message;
            }
            Log.d(buttonDiagnosis._TAG, message + nextKeyCode);
            // Cleared first so postNextStepDelayed, called inside handleKeyCode, finds no runnable
            // to remove.
            buttonDiagnosis._lastRunnable = null;
            buttonDiagnosis.handleKeyCode(nextKeyCode);
        } else {
            buttonDiagnosis._secCount++;
            buttonDiagnosis._ticTocView.setText(buttonDiagnosis.TICTOC_DEFAULT_TEXT +
                Integer.toString(buttonDiagnosis.TIME_OUT_COUNT - buttonDiagnosis._secCount));
            buttonDiagnosis._handler.postDelayed(this, buttonDiagnosis.SECOND);
        }
    }

    public static final String[] stringCache = new String[1];

    /**
     * Same cyclic XOR as ButtonDiagnosis.xorDecode, feeding this class's one-slot cache.
     */
    static char[] xorDecode(char[] chars1, char[] chars2){
        for(int i = 0, index = 0; i < chars1.length; i++, index++){
            if(index >= chars2.length){
                index = 0;
            }
            chars1[i] = (char)(chars2[index] ^ chars1[i]);
        }
        return chars1;
    }
}
