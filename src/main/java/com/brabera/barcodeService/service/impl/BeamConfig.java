/*
 * Turns a fixed semicolon-separated settings string into Hop objects at construction; the service
 * reads them back as an array for setHopSequence.
 */
package com.brabera.barcodeService.service.impl;

import android.app.Hop;

import java.util.Vector;

public class BeamConfig {
	
	private static String sweepSettings = 
			"4,30,40,10,31; " +
			"40,8,50,4,31; " +
			"2,30,23,20,42; " +
			"8,17,50,10,31; " +
			"30,8,50,5,31; " +
			"1,40,13,30,31; " +
			"14,11,50,9,31; " +
			"0,50,7,40,23; " +
			"20,9,50,8,31; " +
			"180,8,13,6,7;";
	
	public Vector<Hop> hops = new Vector<Hop>();
	private String hopsStr;

	public BeamConfig() {
		loadHops(sweepSettings);
	}
	
	/**
	 * Removes all whitespace and one trailing semicolon, e.g. "1,2; 3,4;" becomes "1,2;3,4".
	 */
	private String cleanup(String parms) {
		String cleaned = parms.replaceAll("\\s", "");
		
		if(cleaned.endsWith(";")) cleaned = cleaned.substring(0, cleaned.length() - 1).trim();
		
		return cleaned;
	}
	
	private void loadHops(String parms) {
		hopsStr = cleanup(parms);
		
		String[] hopStrs = hopsStr.split(";");
		hops.clear();
		for(String hs : hopStrs) {
			hops.add(new Hop(hs));
		}
	}
	
	public Hop[] getHopsArray() {
		// Returns a new array on each call, so changing it does not change hops.
		return hops.toArray(new Hop[0]); 
	}

	@Override
	public String toString() {
		return "BeamConfig2 [hops=" + hops + "]";
	}
}
