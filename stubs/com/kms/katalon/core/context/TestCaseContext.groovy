// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.context

class TestCaseContext {
	String testCaseId
	String testCaseStatus
	String message
}
