/*
 * On any notification, reads the user's first and last name from the global configuration data and
 * pushes them to the concierge interface. If the configuration or its user is missing, both names
 * stay null, and the update is still sent with nulls.
 */
package com.samsung.android.voc.concierge;

import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;

import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;

import java.util.Observable;
import java.util.Observer;

public class ConciergeDataObserver implements Observer {
	@Override
	public void update(Observable observable, Object data) {
		String firstName = null;
		String lastName = null;

		ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance()
				.getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
		if(configData != null) {
			if(configData.getUser() != null) {
				firstName = configData.getUser().firstName();
			}

			if(configData.getUser() != null) {
				lastName = configData.getUser().lastName();
			}
		}
		
		ConciergeInterfaceManager.getInstance().updateUserName(firstName, lastName);
	}
}
