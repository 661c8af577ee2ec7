/*
 * Runs barcode beaming on the platform BarBeamCommand, with one beam shared by every session.
 * connect posts the platform lookup to the UI handler, and a background thread waits on
 * barBeamInitLock for it to finish before it creates a Client with a random session id and reports
 * that id. startBeaming and stopBeaming check the session and who owns the beam, store an error
 * code in the Client for the caller to poll, and drive a worker thread that beams for the timeout
 * and then stops. BeamManager holds the single beam's owner, item and times, and passes start and
 * stop events to every client.
 */
package com.brabera.barcodeService.service.impl;

import android.app.BarBeamCommand;
import android.app.BarBeamException;
import android.app.BarBeamListener;
import android.app.Hop;
import android.content.Context;
import android.os.Handler;

import com.brabera.barcodeService.service.BarcodeListener;
import com.brabera.barcodeService.service.BarcodeService;
import com.brabera.barcodeService.service.BraberaErrorCode;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class BarcodeServiceImpl implements BarcodeService {
	Vector<BarcodeListener> listeners = new Vector<BarcodeListener>();
	private BarBeamCommand barBeam;
	private Handler uiHandler;
	private ProxBug proxBug;

	/**
	 * Never reset on this instance, so once the first lookup has run, later connect threads pass
	 * the wait at once.
	 */
	private boolean barBeamInitComplete = false;
	private final Object barBeamInitLock = new Object();
	
	/**
	 * Sessions keyed by their id; any id not in here, including one already closed, makes
	 * getLastErrorCode return INVALID_SESSION_ID.
	 */
	Hashtable<String,Client> clients = new Hashtable<String,Client>();
	/**
	 * Non-null while a beaming thread runs; isBeaming reads it without taking a lock.
	 */
	private volatile Thread worker;

	/**
	 * One permit, taken when beaming starts and released in onBeamingStoppped; closeAll waits up
	 * to 4000 ms for it before it removes the platform listener.
	 */
	private Semaphore beamSemaphore = new Semaphore(1);
	
	public BeamManager beamManager = new BeamManager();
	
	private final Context ctx;
	private final SecureRandom rnd;
	
	public BarcodeServiceImpl(Context ctx) {
		this.ctx = ctx;
		rnd = new SecureRandom();
		uiHandler = new Handler();
		proxBug = new ProxBug(ctx);
	}
	

	/**
	 * Clears worker only if it still points at the calling thread, so an old thread that finishes
	 * late does not wipe out a newer worker started meanwhile.
	 */
	private synchronized void clearWorker() {
		if(worker == Thread.currentThread()) {
			worker = null;
		}
	}

	private static BarBeamCommand getBarBeamService(Context ctx) throws Exception {
		return (BarBeamCommand)ctx.getSystemService("barbeam");
	}

	/**
	 * A null id is mapped to no client, because Hashtable.get throws on a null key.
	 */
	private Client getClient(String sessionID) {
		return sessionID == null ? null : clients.get(sessionID);
	}
    
	/**
	 * Builds a key from each hop's five fields, in the form "a,b,c,d,e;" per hop; prepareHops
	 * compares it to the last key sent to spot an unchanged hop set.
	 */
	static String hops2Str(Hop[] hops) {
		StringBuffer sb = new StringBuffer(hops.length * 15);
		for(Hop h : hops) {
			sb.append(h.barWidth).append(',');
			sb.append(h.symbolCnt).append(',');
			sb.append(h.interSymbolDelay).append(',');
			sb.append(h.packetCnt).append(',');
			sb.append(h.interPacketDelay).append(';');
		}
		return sb.toString();
	}

	/**
	 * The lookup runs again on each connect while barBeam is still null; if it throws, barBeam
	 * stays null and the error goes only to the listener that triggered this call.
	 */
	private void initBarBeam(final BarcodeListener serviceListener) {
		uiHandler.post(new Runnable() {
			
			public void run() {
				synchronized (barBeamInitLock) {
					try {
						if(barBeam == null) {
							barBeam = getBarBeamService(ctx);
							if(barBeam == null) {
								serviceListener.onBarcodeServiceConnectionError(null, BraberaErrorCode.DEVICE_NOT_CAPABLE);
							}
							else {
								barBeam.addListener(beamManager);
							}
						}
					} catch(IOException ex) {
						ex.printStackTrace();
						serviceListener.onBarcodeServiceConnectionError("" + ex, BraberaErrorCode.BEAM_PLATFORM_ERROR);
					}
					catch (Exception ex) {
						ex.printStackTrace();
						serviceListener.onBarcodeServiceConnectionError("" + ex, BraberaErrorCode.OTHER_ERROR);
					}
					
					// Set and signalled on every path, including errors, so the wait loop in
					// connect always ends.
					barBeamInitComplete = true;
					barBeamInitLock.notifyAll();
				}
			}
		});		
	}

	/**
	 * Owner state is set before the thread starts, so canControlBeam and isBusy reflect the new
	 * owner at once. An interrupt from stopBeamingThread cuts the sleep short and falls through to
	 * the same stop path as a timeout.
	 */
	private void startBeamingThread(final Client owner, final byte[] barcode, final long timeout, String itemID) {
		beamSemaphore.tryAcquire();
		beamManager.setBeamingStartState(owner.id, itemID, System.currentTimeMillis());
		
		worker = new Thread(new Runnable() {
			
			public void run() {
				int beamCounter = 0;
				boolean exception = false;
				try {
					proxBug.onBeforeBeamingStarts();
					// The returned counter identifies this run, so a later
					// stopBeaming(beamCounter) leaves a newer run alone.
					beamCounter = beamManager.startBeaming(owner.cfg.getHopsArray(), barcode);
					Thread.sleep(timeout);
				} catch (BarBeamException ex) {
					owner.onBeamingError(ex, BraberaErrorCode.BEAM_PLATFORM_ERROR);
					exception = true;
				} catch (SecurityException ex) {
					owner.onBeamingError(ex, BraberaErrorCode.BEAM_SECURITY_ERROR);
					exception = true;
				} catch (InterruptedException e) {
					// interrupted by stopBeamingThread
				}
				
				// After a platform or security error the platform is not told to stop; the beam
				// state is reset directly through onBeamingStoppped instead.
				if(!exception) {
					try {
						beamManager.markBeamEndTimeAndGetDuration(System.currentTimeMillis());
						beamManager.stopBeaming(beamCounter);
					} catch (BarBeamException e) {
						e.printStackTrace();
					}
				}
				else {
					beamManager.onBeamingStoppped();
				}
				clearWorker();
			}
		});
		worker.start();
	}
	
	/**
	 * With no worker, or when the worker calls this itself, there is nothing to interrupt, so the
	 * stop event fires directly; otherwise the worker is interrupted and runs its own stop path.
	 */
	private synchronized void stopBeamingThread() {
		if(worker == null || worker == Thread.currentThread()) {
			beamManager.onBeamingStoppped();
		}
		else {
			worker.interrupt();
			worker = null;
		}
	}
	
	/**
	 * isBeaming is true whenever any session is beaming, but stopBeaming only acts for the owning
	 * session and records BEAM_NOT_STARTED for the others.
	 */
	public void close(String sessionID) {
		if(isBeaming()) {
			stopBeaming(sessionID);
		}
		
		if(sessionID != null)
			clients.remove(sessionID);
	}
	
	/**
	 * BarcodeServiceProvider calls this when the last binding goes away.
	 */
	public synchronized void closeAll() {
		clients.clear();
		stopBeamingThread();
		proxBug.close();
		if(barBeam != null) {
			try{
				beamSemaphore.tryAcquire(4000, TimeUnit.MILLISECONDS);
			}
			catch(InterruptedException ex) {
				// interrupted, proceed anyway
			}
			
			barBeam.removeListener(beamManager);
		}
	}
	
	/**
	 * Returns at once. The Client is put in clients before onBarcodeServiceConnect, so the
	 * reported id is already valid when the listener uses it.
	 */
	public synchronized void connect(final BarcodeListener serviceListener) {
		initBarBeam(serviceListener);
		
		new Thread() {
			@Override
			public void run() {
				synchronized (barBeamInitLock) {
					while (!barBeamInitComplete) {
						try {
							barBeamInitLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
				}
				
				// No callback here: on every path that leaves barBeam null, the init step has
				// already reported the error.
				if(barBeam == null) return;
				
				try {
					Client c = new Client(serviceListener);
					c.open();
					clients.put(c.id, c);
					serviceListener.onBarcodeServiceConnect(c.id);
					// precache hops
					beamManager.precacheHops(c.cfg.getHopsArray());
				}
				catch(Exception ex) {
					ex.printStackTrace();
					try {
						serviceListener.onBarcodeServiceConnectionError(""+ex.getMessage(), BraberaErrorCode.OTHER_ERROR);
					}
					catch (Exception e) {}
				}
			}
		}.start();
	}

	public BraberaErrorCode getLastErrorCode(String sessionID) {
		Client c = getClient(sessionID);
		return c == null ? BraberaErrorCode.INVALID_SESSION_ID : c.errorCode;
	}
	
	public String getLastErrorMessage(String sessionID) {
		Client c = getClient(sessionID);
		return c == null ? null : c.errorMessage;
	}
	
	/**
	 * Not per session: true while any worker runs or while any session owns the beam.
	 */
	public boolean isBeaming() {
		return worker != null || beamManager.isBusy();
	}
	
	/**
	 * Errors are recorded with setError instead of thrown, and the stub reads them back with
	 * getLastErrorCode. An unknown session returns without recording anything, and the poll then
	 * yields INVALID_SESSION_ID. NO_ERROR is set before starting so that an earlier error does not
	 * linger.
	 */
	public synchronized void startBeaming(String sessionID, byte[] barcode, String itemID, long timeout) {
		Client c = getClient(sessionID);
		if(c == null) return;
		c.checkCaller();
		if(barBeam == null) {
			c.setError(null, BraberaErrorCode.DEVICE_NOT_CAPABLE);
			return;
		}
		// True when no one owns the beam or this session already does, so the owner can start
		// again over its own beam.
		if(!beamManager.canControlBeam(sessionID)) {
			c.setError(null, BraberaErrorCode.BEAM_IN_PROGRESS);
			return;
		}
		c.setError(null, BraberaErrorCode.NO_ERROR);
		startBeamingThread(c, barcode, timeout, itemID);
	}
	
	public synchronized void stopBeaming(String sessionID) {
		Client c = getClient(sessionID);
		if(c == null) return;
		c.checkCaller();
		if(barBeam == null) {
			c.setError(null, BraberaErrorCode.DEVICE_NOT_CAPABLE);
			return;
		}
		if(!beamManager.canControlBeam(sessionID)) {
			c.setError(null, BraberaErrorCode.BEAM_NOT_STARTED);
			return;
		}
		c.setError(null, BraberaErrorCode.NO_ERROR);
		stopBeamingThread();
	}
	
	/**
	 * Registered as the platform listener in initBarBeam. Its fields describe the one current beam
	 * and are guarded by this object's lock.
	 */
	private class BeamManager implements BarBeamListener
	{
		private String beamOwnerID;
		private String beamItemId;
		private String lastHops;
		
		private long beamStartTime;
		private long beamEndTime;
		private int counter;
		
		// internals
		
		private synchronized void prepareHops(Hop[] hops) throws BarBeamException {
			String hopsStr = hops2Str(hops);
			if(!hopsStr.equals(lastHops)) {
				lastHops = hopsStr;
				barBeam.setHopSequence(hops);
			}
		}

		// public interface
		
		public synchronized boolean canControlBeam(String id) {
			return beamOwnerID == null || beamOwnerID.equals(id);
		}
		

		public synchronized boolean isBusy() {
			return beamOwnerID != null;
		}
		
		/**
		 * Returns elapsed milliseconds, e.g. start 1000 and end 6000 give 5000; the worker ignores
		 * the value.
		 */
		public synchronized long markBeamEndTimeAndGetDuration(long endTime) {
			beamEndTime = endTime;
			return endTime - beamStartTime;
		}
		
		public void onBeamingStarted() {
			String bo;
			synchronized(this) {
				bo = beamOwnerID;
			}
			for(Client c : clients.values()) {
				// Only the owning session gets the item id; every other session gets null.
				c.onBeamingStarted(c.id.equals(bo) ? beamItemId : null, beamStartTime);
			}
		}
		
		/**
		 * State is copied and cleared under the lock, then clients are called outside it, so
		 * listener code never runs while this lock is held.
		 */
		public void onBeamingStoppped() {
			beamSemaphore.release();
			proxBug.onBeamingStopped();
			String bo, id;
			long endTime;
			synchronized(this) {
				bo = beamOwnerID;
				id = beamItemId;
				endTime = beamEndTime;
				beamStartTime = beamEndTime = 0;
				beamOwnerID = beamItemId = null;
			}
			for(Client c : clients.values()) {
				c.onBeamingStopped(c.id.equals(bo) ? id : null, endTime);
			}
		}

		/**
		 * Only when nothing is beaming and no hops have been sent yet, so a new connection never
		 * changes the hops of a running beam.
		 */
		public synchronized void precacheHops(Hop[] hops) throws BarBeamException {
			if ((beamOwnerID == null) && (lastHops == null)) prepareHops(hops);
		}
		
		public synchronized void setBeamingStartState(String owner, String itemId, long time) {
			beamOwnerID = owner;
			beamItemId = itemId;
			beamStartTime = time;
		}
		
		public int startBeaming(Hop[] hops, byte[] data) throws BarBeamException {
			int beamCounter;
			synchronized(this) {
				beamCounter = ++counter;
				prepareHops(hops);
			}
			// Locks on barBeam so that setBarcode and startBeaming stay paired for any other code
			// that uses the same lock.
			synchronized(barBeam) {
				barBeam.setBarcode(data);
				barBeam.startBeaming();
			}
			return beamCounter;
		}

		/**
		 * E.g. run 1's thread stopping late after run 2 has started: counter is 2 and beamCounter
		 * is 1, so it returns and run 2 keeps beaming.
		 */
		public void stopBeaming(int beamCounter) throws BarBeamException {
			synchronized(this) {
				if(beamCounter < counter) return;
			}
			barBeam.stopBeaming();
		}
	}
	
	class Client  {
		/**
		 * The initializer runs before the constructor body and uses the outer instance's rnd,
		 * which is set in the outer constructor.
		 */
		final String id = nextID();
		final BarcodeListener listener;
		
		BeamConfig cfg;
		
        private String errorMessage;
        private BraberaErrorCode errorCode;
		
		public Client(BarcodeListener listener) {
			this.listener = listener;
		}
		void checkCaller() {
			// caller verification is not implemented
		}
		
		/**
		 * Base-36 text of a SecureRandom value reduced modulo the constant.
		 */
		String nextID() {
			return Long.toString(Math.abs(rnd.nextLong()) % 3656158440062976L, 36);
		}
		
		void onBeamingError(Exception ex, BraberaErrorCode code) {
			ex.printStackTrace();
			String errorMessage = ex.getMessage();
            setError(errorMessage, code);
			listener.onBeamingError(errorMessage, code);
		}
		void onBeamingStarted(String barcodeID, long timeMillis) {
			listener.onBeamingStarted(barcodeID, timeMillis);
		}
		void onBeamingStopped(String barcodeID, long timeMillis) {
			listener.onBeamingStopped(barcodeID, timeMillis);
		}
		/**
		 * NullPointerException and SecurityException pass through unchanged, and any other failure
		 * is wrapped as a SecurityException; connect catches all of them and reports OTHER_ERROR.
		 */
		public void open() {
			try {
				cfg = new BeamConfig();
			} 
			catch(NullPointerException ex) {
				throw ex;
			}
			catch(SecurityException ex) {
				throw ex;
			}
			catch(Exception ex) {
				throw new SecurityException(ex);
			}
		}
        void setError(String errorMessage, BraberaErrorCode errorCode) {
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
        }
	}
}
