// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.exception

class StepFailedException extends RuntimeException {
	StepFailedException(String message) { super(message) }
}
