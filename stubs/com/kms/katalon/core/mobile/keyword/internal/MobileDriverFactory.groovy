// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.mobile.keyword.internal

import com.kms.katalon.core.configuration.RunConfiguration
import devicestandin.DeviceStandIn
import io.appium.java_client.AppiumDriver
import io.appium.java_client.android.AndroidDriver
import io.appium.java_client.ios.IOSDriver
import org.openqa.selenium.remote.DesiredCapabilities

class MobileDriverFactory {
	static AppiumDriver driver

	static AppiumDriver getDriver() { driver }

	/**
	 * Opens a session at the Appium URL the system property appium.url gives, with the Remote preferences as capabilities.
	 * Without appium.url but with device.screens (a screens folder) it opens it on the device stand-in.
	 */
	static AppiumDriver startDriver(Map extraCapabilities) {
		closeDriver()
		DesiredCapabilities caps = new DesiredCapabilities(RunConfiguration.getDriverPreferences('Remote') + extraCapabilities)
		String standIn = System.getProperty('device.screens') && !System.getProperty('appium.url') ? DeviceStandIn.start() : null
		URL url = new URL(standIn ?: System.getProperty('appium.url') ?: 'http://localhost:4723/wd/hub')
		String os = RunConfiguration.getExecutionProperties().drivers?.system?.Remote?.remoteMobileDriver ?: ''
		driver = os.toLowerCase().contains('droid') ? new AndroidDriver(url, caps) : new IOSDriver(url, caps)
		return driver
	}

	static void closeDriver() {
		driver?.quit()
		driver = null
		DeviceStandIn.stop()
	}
}
