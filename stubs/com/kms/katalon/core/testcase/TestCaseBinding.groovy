// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.testcase

class TestCaseBinding {
	String testCaseId
	Map variables
	TestCaseBinding(String testCaseId, Map variables) { this.testCaseId = testCaseId; this.variables = variables }
}
