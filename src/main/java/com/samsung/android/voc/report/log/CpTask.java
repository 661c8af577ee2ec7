/*
 * Sends one Command's bytes through ModemLogger's service messenger under the "request" key, with
 * replyTo set to its receiving messenger so the reply returns to that handler; a RemoteException
 * is only printed.
 */
package com.samsung.android.voc.report.log;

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
        Message request = mModemLogger.mReceivingHandler.obtainMessage();
        Bundle bundle = request.getData();

        bundle.putByteArray("request", mCommand.getByte());
        request.setData(bundle);
        request.replyTo = mModemLogger.mReceivingMessenger;

        try {
            mModemLogger.mServiceMessenger.send(request);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
