/*
 * Caches the last concierge state and passes it to its one listener only when a callback brings a
 * different value.
 */
package br.org.elmetec.butler.conciergeinterface;

import br.org.elmetec.butler.util.ButlerCurrentStateUtil;

class ButlerStateManager implements IConciergeCurrentStateObserver{

    private int mLastState = 0;
    private IConciergeCurrentStateObserver mConciergeCurrentStateObserver;

    public void registerListener(IConciergeCurrentStateObserver conciergeCurrentStateObserver){
        if(conciergeCurrentStateObserver != null){
            this.mConciergeCurrentStateObserver = conciergeCurrentStateObserver;
            // The listener is held in a single field, so a later registration replaces the earlier
            // one.
            ButlerCurrentStateUtil.getInstance().registerListener(this);
        }
    }



    /**
     * Polling updates mLastState without notifying. If the state moved from 0 to 3 and was first
     * read here, a later callback carrying 3 is ignored.
     */
    public int getConciergeCurrentState(){
        int currentState = ButlerCurrentStateUtil.getInstance().getButlerCurrentState();
        if(this.mLastState != currentState){
            this.mLastState = currentState;
        }
        return mLastState;
    }

    private void notifyObserver() {
        if (mConciergeCurrentStateObserver != null)
            mConciergeCurrentStateObserver.onOnChange(mLastState);
    }

    @Override
    public void onOnChange(int butlerCurrentState) {
        if(this.mLastState != butlerCurrentState){
            this.mLastState = butlerCurrentState;
            notifyObserver();
        }
    }
}
