/*
 * Sends one Command's bytes to ModemLogger's service messenger under the "request" key, with
 * replyTo set to ModemLogger's receiving messenger so the reply arrives there. A RemoteException
 * is printed and the request is dropped.
 */
package com.samsung.android.voc.log;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

class CpTask implements Runnable {
    private ModemLogger mModemLogger;
    private Command mCommand;

    CpTask(ModemLogger modemLogger, Command command) {
        mModemLogger = modemLogger;
        mCommand = command;
    }

    @Override
    public void run() {
        Message msg = mModemLogger.mReceivingHandler.obtainMessage();
        Bundle b = msg.getData();
        b.putByteArray("request", mCommand.getByte());
        msg.setData(b);
        msg.replyTo = mModemLogger.mReceivingMessenger;
        try {
            mModemLogger.mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
