// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.configuration

import groovy.json.JsonSlurper

/**
 * Holds run settings in one static map, which setExecutionSettingFile replaces from JSON.
 */
class RunConfiguration {
	static Map executionProperties = [drivers: [system: [Remote: [:]], preferences: [Remote: [:]]], execution: [:]]

	/** The system property execution.settings, where set, names the settings file used on this machine. */
	static void setExecutionSettingFile(String path) {
		// The execution.settings property overrides the given path, unlike Katalon, which reads
		// the path passed.
		File file = new File(System.getProperty('execution.settings') ?: path)
		executionProperties = new JsonSlurper().parse(file) as Map
		executionProperties.drivers = executionProperties.drivers ?: [:]
		executionProperties.drivers.preferences = executionProperties.drivers.preferences ?: [:]
		executionProperties.execution = executionProperties.execution ?: [:]
	}

	static Map getExecutionProperties() { executionProperties }

	static void setDriverPreferencesProperty(String driverType, String key, Object value) {
		Map prefs = executionProperties.drivers.preferences
		prefs[driverType] = prefs[driverType] ?: [:]
		prefs[driverType][key] = value
	}

	static Map getDriverPreferences(String driverType) { executionProperties.drivers.preferences[driverType] ?: [:] }

	static String getProjectDir() { System.getProperty('project.dir') ?: System.getProperty('user.dir') }

	static String getReportFolder() { new File(getProjectDir(), executionProperties.execution.reportFolder ?: 'Reports').path }

	static String getExecutionProfile() { executionProperties.execution.profile ?: 'default' }

	static Map getOverridingParameters() { executionProperties.execution.overridingParameters ?: [:] }
}
