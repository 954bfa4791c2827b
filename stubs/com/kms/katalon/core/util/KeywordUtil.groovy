// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.util

import com.kms.katalon.core.exception.StepFailedException

class KeywordUtil {
	static void logInfo(String message) { println "INFO: $message" }
	static void markWarning(String message) { println "WARNING: $message" }
	static void markError(String message) { println "ERROR: $message"; TestRun.errors << message }
	static void markFailed(String message) { markError(message) }
	static void markFailedAndStop(String message) { println "FAILED: $message"; throw new StepFailedException(message) }
}
