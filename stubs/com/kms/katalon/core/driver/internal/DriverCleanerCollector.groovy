// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.driver.internal

@Singleton
class DriverCleanerCollector {
	List<IDriverCleaner> driverCleaners = []

	void addDriverCleaner(IDriverCleaner cleaner) { driverCleaners << cleaner }

	void cleanDrivers() { driverCleaners*.cleanDriver() }
}
