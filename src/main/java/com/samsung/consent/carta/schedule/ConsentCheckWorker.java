package com.samsung.consent.carta.schedule;

import androidx.work.Worker;

/**
 * Run by the periodic "checkConsent" request that BootReceiver enqueues.
 */
public class ConsentCheckWorker extends Worker {
}
